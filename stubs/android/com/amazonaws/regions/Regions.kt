// Stand-in for the AWS SDK for Android (com.amazonaws:aws-android-sdk-core), which no registry here serves: called members only.
package com.amazonaws.regions

enum class Regions(val regionName: String) {
    US_WEST_2("us-west-2"),
    AP_NORTHEAST_2("ap-northeast-2"),
}
