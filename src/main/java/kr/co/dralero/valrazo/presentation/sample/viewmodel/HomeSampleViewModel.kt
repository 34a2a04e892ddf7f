/*
 * Drives a three-level drill-down on the home sample screen: sections, then a topic's summaries,
 * then one summary's detail, each published as an Idle/Empty/Loading/Success LiveData state.
 * loadContents fetches sections and auto-selects the first topic through handleEvent, which calls
 * loadSection; that in turn auto-selects the first summary, which calls loadSummary. Every stage
 * begins with resetStates, which clears the shared disposables, so starting any stage cancels
 * whatever request is still in flight and only the newest chain delivers results. Automatic
 * selections pass isUserEvent = false and skip the 300 ms delay that user clicks get.
 */
package kr.co.dralero.valrazo.presentation.sample.viewmodel

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.bridge.ViewEvent
import io.reactivex.Single
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.TimeUnit
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.LastPlayTime
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.SampleSectionEvent
import kr.co.dralero.valrazo.presentation.sample.view.homesamplesection.TopicClickEvent
import io.reactivex.rxkotlin.addTo
import app.product3.HomeSampleSectionContentsEntity
import app.product3.HomeSampleSectionEntity
import app.product3.HomeSampleSectionTopicEntity
import app.scheduling.observeOnMainThread
import app.scheduling.subscribeOnIoThread
import summary.RelatedGoodsSummary
import summary.SummaryMapper
import app.goods.usecase.PopularGoodsUseCase
import app.goods.usecase.TopicSummaryUseCase
import app.goods.usecase.TopicUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeSampleViewModel @Inject constructor(
	private val getSectionUseCase: PopularGoodsUseCase,
	private val getSummaryUseCase: TopicUseCase,
	private val getContentsUseCase: TopicSummaryUseCase,
	val homeSimpleCache: SimpleCache
): LoadingViewModel() {

	private val _sectionState = MutableLiveData<SectionState>(SectionState.Idle)
	val sectionStateLive: LiveData<SectionState>
		get() = _sectionState

	private val _contentsState = MutableLiveData<ContentsState>(ContentsState.Idle)
	val contentsStateLive: LiveData<ContentsState>
		get() = _contentsState

	private val _summaryState = MutableLiveData<SummaryState>(SummaryState.Idle)
	val summaryStateLive: LiveData<SummaryState>
		get() = _summaryState

	private val _selectedSection = MutableLiveData<HomeSampleSectionTopicEntity>()
	val selectedSectionLive: LiveData<HomeSampleSectionTopicEntity>
		get() = _selectedSection

	private val _selectedSummary = MutableLiveData<HomeSampleSectionContentsEntity.SummaryEntity>()
	val selectedSummaryLive: LiveData<HomeSampleSectionContentsEntity.SummaryEntity>
		get() = _selectedSummary

	private val _events = MutableLiveData<OneShot<ViewEvent>>()
	val eventsLive: LiveData<OneShot<ViewEvent>>
		get() = _events

	var cacheDirectory = ""

	var callback: ((Any?) -> Any?)? = null

	val debouncer = LastPlayTime(0L)

	val cacheMap = LinkedHashMap<String, LayoutCoordinates>()

	companion object {
		// Upper bound on summaries published per topic; with 8 results, ContentsState.Success
		// holds the first 5.
		private const val MAX_ITEMS = 5
	}

	/**
	 * Empty is used both when the use case returns no data and when it fails.
	 */
	sealed interface SummaryState {
		object Idle: SummaryState
		object Empty: SummaryState
		object Loading: SummaryState
		data class Success(val data: RelatedGoodsSummary): SummaryState
	}

	sealed interface SectionState {
		object Idle: SectionState
		object Empty: SectionState
		object Loading: SectionState
		data class Success(val data: HomeSampleSectionEntity): SectionState
	}

	sealed interface ContentsState {
		object Idle: ContentsState
		object Empty: ContentsState
		object Loading: ContentsState
		data class Success(val data: List<HomeSampleSectionContentsEntity.SummaryEntity>): ContentsState
	}

	/**
	 * Each flag puts only that state back to Idle, but disposables and the debouncer are reset on
	 * every call, whatever the flags.
	 */
	private fun resetStates(
		section: Boolean = false,
		contents: Boolean = false,
		summary: Boolean = false
	) {
		// Clearing disposes earlier subscriptions but keeps the container usable, so later addTo
		// calls still register.
		disposables.clear()
		debouncer.time = 0L
		if (section) _sectionState.value = SectionState.Idle
		if (contents) _contentsState.value = ContentsState.Idle
		if (summary) _summaryState.value = SummaryState.Idle
	}

	/**
	 * Reads the selected section and summary from their LiveData rather than taking parameters, so
	 * handleEvent must set them before calling.
	 */
	private fun loadSummary(isUserEvent: Boolean) {
		resetStates(summary = true)

		// If no section or summary is selected, nothing is requested and the summary state stays
		// Idle from the reset above.
		selectedSectionLive.value?.let { section ->
			selectedSummaryLive.value?.let { summary ->
				getContentsUseCase(section, summary).delay(if (isUserEvent) 300L else 0L, TimeUnit.MILLISECONDS)
					.flatMap { contentsOptional ->
						if (contentsOptional.isPresent) {
							// The thumbnail Single runs on the IO thread and is paired with the
							// contents so both reach the subscriber together; absent contents pair
							// with an empty preview.
							createThumbnail(contentsOptional.get()).map {
								Pair(contentsOptional, it)
							}
						} else {
							Single.just(Pair(contentsOptional, ""))
						}
					}
					.doOnSubscribe {
						_summaryState.value = SummaryState.Loading
					}
					.observeOnMainThread()
					.subscribe(
						{ (contentsOptional, thumbnail) ->
							debouncer.time = 0L
							if (contentsOptional.isPresent) {
								val contents = contentsOptional.get()
								val mapped = SummaryMapper.map(contents)
								// The mapped goods take their brand name from the selected
								// summary, and preview holds the saved frame path or an empty
								// string.
								val newSummary = mapped
									.copy(
										goods = mapped.goods.copy(brandName = summary.brandName),
										preview = thumbnail
									)
								_summaryState.value = SummaryState.Success(newSummary)
							} else {
								_summaryState.value = SummaryState.Empty
							}
						},
						{
							_summaryState.value = SummaryState.Empty
							// showLoading is called only for failures of user-initiated loads.
							if (isUserEvent) showLoading()
						}
					)
					.addTo(disposables)
			}
		}
	}

	/**
	 * Public entry for a topic; it resets contents and summary but keeps the section list shown.
	 */
	fun loadSection(section: HomeSampleSectionTopicEntity, isUserEvent: Boolean) {
		resetStates(contents = true, summary = true)

		// A user click waits 300 ms before its result is delivered; a newer click inside that
		// window clears this subscription through resetStates.
		getSummaryUseCase(section).delay(if (isUserEvent) 300L else 0L, TimeUnit.MILLISECONDS)
			.doOnSubscribe {
				_contentsState.value = ContentsState.Loading
			}
			.observeOnMainThread()
			.subscribe(
				{
					if (it.isEmpty()) {
						_contentsState.value = ContentsState.Empty
					} else {
						_contentsState.value = ContentsState.Success(it.take(MAX_ITEMS))

						// Auto-selects summary index 0 without the delay, so the detail loads
						// right after the list appears.
						it.first().let { event -> handleEvent(SampleSectionEvent.SummaryClick(event, 0), false) }
					}
				},
				{
					_contentsState.value = ContentsState.Empty
					if (isUserEvent) showLoading()
				}
			)
			.addTo(disposables)
	}

	/**
	 * Full reset of all three states, then fetches sections from scratch.
	 */
	private fun loadContents() {
		resetStates(true, true,true)

		getSectionUseCase()
			.doOnSubscribe {
				_sectionState.value = SectionState.Loading
			}
			.observeOnMainThread()
			.subscribe(
				{
					// A present section with no topics counts as Empty, so the cascade stops here.
					if (it.isPresent
						&& it.get().topics.isNotEmpty()
					) {
						_sectionState.value = SectionState.Success(it.get())

						// Chains into loadSection for the first topic, which also records it as
						// the selected section.
						handleEvent(TopicClickEvent(it.get().topics.first(), 0), false)
					} else {
						_sectionState.value = SectionState.Empty
					}
				},
				{
					_sectionState.value = SectionState.Empty
				}
			)
			.addTo(disposables)
	}

	// For video covers, saves a frame as a JPEG and emits its path; otherwise emits an empty string.
	private fun createThumbnail(contents: HomeSampleSectionContentsEntity): Single<String> {
		return Single.create<String> {
			when (contents.coverThumbnail.thumbnailType) {
				HomeSampleSectionContentsEntity.ThumbnailType.VIDEO -> {
					var b: Bitmap? = null
					val r = MediaMetadataRetriever()
					var file: File? = null
					try {
						val d = contents.coverThumbnail.thumbnailUrl
						val md = HashMap<String, String>()
						r.setDataSource(d, md)
						// Takes the sync frame closest to 1,000,000 microseconds, i.e. one second
						// into the video.
						b = r.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
						// Named by the goods index inside cacheDirectory, so a later frame for the
						// same index overwrites the earlier file.
						file = File(cacheDirectory, "${contents.sampleGoods.index}.jpg")
						file.createNewFile()

						FileOutputStream(file).use { s ->
							b?.compress(Bitmap.CompressFormat.JPEG, 100, s)
						}
					} catch (ex: Exception) {
						// Failures are ignored; the path of a created file is still emitted.
					} finally {
						r.release()
						b?.recycle()
					}

					it.onSuccess(file?.absolutePath ?: "")
				}
				else -> it.onSuccess("")
			}
		}.subscribeOnIoThread()
	}

	/**
	 * Every event is first re-emitted as a OneShot for the view; only topic and summary clicks
	 * also change selection and trigger loading.
	 */
	fun handleEvent(event: ViewEvent, isUserEvent: Boolean = true) {
		_events.value = OneShot(event)

		if (event is TopicClickEvent) {
			_selectedSection.value = event.data
			loadSection(event.data, isUserEvent)

		} else if (event is SampleSectionEvent.SummaryClick) {
			_selectedSummary.value = event.summary
			loadSummary(isUserEvent)
		}
	}

	/**
	 * Only a user-initiated reload fetches again; otherwise states are reset and sections are
	 * marked Empty without a request.
	 */
	fun reload(isUserEvent: Boolean) {
		resetStates(true, true,true)
		if (isUserEvent) {
			loadContents()
		} else {
			_sectionState.value = SectionState.Empty
		}
	}
}
