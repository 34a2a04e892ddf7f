// Stand-in for firebase-perf KTX (com.google.firebase:firebase-perf-ktx), which no registry here serves: called members only.
package com.google.firebase.perf.ktx

import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
