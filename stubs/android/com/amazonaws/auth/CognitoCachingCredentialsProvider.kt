// Stand-in for the AWS SDK for Android (com.amazonaws:aws-android-sdk-core), which no registry here serves: called members only.
// No Cognito identity is ever fetched (there is no AWS server here).
package com.amazonaws.auth

import android.content.Context
import com.amazonaws.regions.Regions

class CognitoCachingCredentialsProvider(
    context: Context,
    val identityPoolId: String,
    val region: Regions
)
