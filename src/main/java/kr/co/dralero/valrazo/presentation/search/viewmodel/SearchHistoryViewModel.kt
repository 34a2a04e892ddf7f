/*
 * Exposes recent search keywords as a StateFlow and passes save, clear and delete requests to the
 * search repository. Only refreshKeywords writes keywordsFlow.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl

@HiltViewModel
class SearchHistoryViewModel @Inject constructor(
    private val searchRepository: SearchRepositoryImpl,
) : LoadingViewModel() {

    private val keywordsFlow = MutableStateFlow<List<String>>(emptyList())
    val keywords: StateFlow<List<String>> = keywordsFlow

    // 获取最近关键字
    fun refreshKeywords() {
        keywordsFlow.value = searchRepository.getRecentKeywords()
    }

    // 保存查询关键词
    fun saveKeyword(keyword: String) {
        searchRepository.addRecentKeyword(keyword)
    }

    // 清除全部历史
    fun clearHistory() {
        searchRepository.clearRecentKeywords()
    }

    // 删除关键词
    fun deleteKeyword(keyword: String) {
        searchRepository.setRecentKeywords(keyword)
    }
}
