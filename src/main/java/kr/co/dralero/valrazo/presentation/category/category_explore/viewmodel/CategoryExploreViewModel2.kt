package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import kotlinx.coroutines.Job

/**
 * Holds the jobs a view model starts, so a new request can cancel the ones still running and
 * onCleared can cancel whatever is left.
 */
class CategoryExploreViewModel2 {

    private val jobs = mutableListOf<Job>()

    fun add(job: Job) {
        jobs.add(job)
    }

    /**
     * Cancels every registered job and forgets them.
     */
    fun cancelAll() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    fun clear() = cancelAll()

    fun addJob(job: Job) = add(job)

    fun cancelJobs() = cancelAll()

    fun clearJobs() = cancelAll()
}
