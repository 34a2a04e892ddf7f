// Stand-in for the Naver login SDK (com.navercorp.nid:oauth), which no registry here serves: profile callback.
package com.navercorp.nid.profile

interface NidProfileCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(httpStatus: Int, message: String)
    fun onError(errorCode: Int, message: String)
}
