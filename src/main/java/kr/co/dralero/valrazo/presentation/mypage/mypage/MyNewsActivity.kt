/*
 * Shows the user's notification feed as a paged list and sends a tapped entry to the screen that
 * matches its type. The activity asks MyPageViewModel2 for pages by offset, first at 0 and then
 * each time the list is scrolled to the bottom. The myNewsLiveData observer appends each non-empty
 * page to MyNewsAdapter, and an empty page stops further loading. A tap goes from the adapter's
 * click lambda into onItemClick, which logs an analytics event for entries already marked read and
 * starts an Intent built by one of the injected navigators. Review-blind entries take a round
 * trip: the view model is called first, and reviewLiveData later opens the review writer.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MyNewsBinding
import app.databinding.MyNewsItemBinding
import app.navigation.CouponIntentFactory
import app.navigation.EventNavigator
import app.navigation.LorleZoContentIntent
import app.navigation.ListNavigator
import app.navigation.NotificationNavigator
import app.navigation.ProductFilterNavigator
import app.navigation.ProductQueryIntentFactory
import app.navigation.ProfileIntentFactory
import app.navigation.ReviewWriteIntentFactory
import app.navigation.VideoIntentFactory
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringRes
import base.LoadingViewModel
import javax.inject.Inject
import app.notification.ListItem as MyNewsEntity
import app.notification.NotificationType
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as LogsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.NewNoticeUpdateState
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel2
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.pow

class MyNewsActivity : HiltMyNewsActivity() {
    
    /**
     * These navigators are field-injected, and their names do not match their types, so go by the
     * call in onItemClick that uses each one. They are lateinit, so reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    @Inject
    lateinit var createProductRequestHistoryIntent: CouponIntentFactory

    @Inject
    lateinit var createPointListIntent: NotificationNavigator

    @Inject
    lateinit var createCreateCouponIntent: EventNavigator

    @Inject
    lateinit var eventContentIntent: ProductFilterNavigator

    @Inject
    lateinit var createAskListIntent: ProfileIntentFactory

    /**
     * Each view model is scoped to this activity and created on first access, so it survives
     * configuration changes.
     */
    private val eventViewModel by viewModels<LogsViewModel>()

    private val lorleZoViewModel by viewModels<BeautyOnReadViewModel>()

    private val homeViewModel by viewModels<HomeStatusViewModel>()

    private val mypageViewModel2 by viewModels<MyPageViewModel2>()

    /**
     * The binding is inflated on first access, which setContentView in onCreate triggers; the
     * toolbar getter also reads it. Setting lifecycleOwner lets layout expressions bound to
     * LiveData update with the activity's lifecycle.
     */
    private val binding: MyNewsBinding by lazy {
        MyNewsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MyNewsActivity
        }
    }

    /**
     * The adapter is created on first access, and its lambda forwards the tapped row and its
     * adapter position to onItemClick.
     */
    private val adapter: MyNewsAdapter by lazy {
        MyNewsAdapter { myNews, position ->
            onItemClick(myNews, position)
        }
    }

    /**
     * This flag becomes false once the view model delivers an empty page, and nothing here sets it
     * back to true. After that, scroll-to-end loads stop for the life of this activity.
     */
    private var canLoadMore: Boolean = true

    /**
     * The spinner stays null until the first loading signal. The loading observer creates it, and
     * onDestroy dismisses it.
     */
    private var loadingSpinner: LoadingSpinnerDialog? = null

    override var pageTitle: String? = "mynews_list"

    override val toolbar: Toolbar? get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.apply {
            addBackButton()
            setTitle(StringRes.mynews)
        }

        binding.newsList.apply {
            adapter = this@MyNewsActivity.adapter
            // The check runs when the scroll state changes, not on every scroll offset.
            // canScrollVertically(1) is false when the list cannot move further down, and the
            // current item count is sent as the offset, so with 20 rows shown the next request
            // starts at 20.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // 끝까지 내렸을 때 리스트 추가
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (!recyclerView.canScrollVertically(1) && canLoadMore) {
                        mypageViewModel2.loadMyNews(recyclerView.adapter?.itemCount ?: 0)
                    }
                }
            })
        }

        // Passes the time this screen opened, in epoch milliseconds, to the home status view
        // model.
        homeViewModel.handleIntent(NewNoticeUpdateState(System.currentTimeMillis()))

        // The observers are registered before the first page is requested at offset 0.
        observeViewModels()

        mypageViewModel2.loadMyNews(0)
    }

    override fun onDestroy() {
        // If the spinner is still showing when the activity ends, it is dismissed before
        // super.onDestroy runs.
        loadingSpinner?.dismiss()
        super.onDestroy()
    }

    private fun observeViewModels() {
        // When loading starts and a dialog already exists, it is shown again. When none exists
        // yet, the safe call yields null, so the Elvis branch creates one through
        // LoadingSpinnerDialog.create instead. When loading ends, any existing dialog is
        // dismissed.
        mypageViewModel2.loadingLiveData.observe(this) { showLoading ->
            if (showLoading) loadingSpinner?.show() ?: run {
                loadingSpinner = LoadingSpinnerDialog.create(this)
            }
            else loadingSpinner?.dismiss()
        }

        // consume() unwraps the event's payload. Only NoErrorInfo leads to the failure dialog;
        // every other result is ignored.
        mypageViewModel2.error.observe(this) { event ->
            when (event.consume()) {
                is LoadingViewModel.NoErrorInfo -> {
                    showDataReceiveFailDialog()
                }
            }
        }

        // A non-empty page is appended after the current rows, and an empty page is taken as the
        // end of the feed.
        mypageViewModel2.myNewsLiveData.observe(this) { myNews ->
            if (myNews.isNotEmpty()) adapter.addItems(myNews)
            else {
                canLoadMore = false
            }
        }

        // The adapter hands the nickname to each holder only in onCreateViewHolder and does not
        // rebind existing rows. So the value reaches only holders created after this call.
        mypageViewModel2.userLiveData.observe(this) { user ->
            user?.nickName?.let { adapter.setNickname(it) }
        }

        // This observer completes the REVIEW_BLIND tap: onItemClick turned loading on and called
        // setReviewCount, and this observer turns loading off. On success the review writer opens
        // with the returned reviewId, or with -1 when the data or its id is missing; on failure an
        // alert is shown.
        mypageViewModel2.reviewLiveData.observe(this) { result ->
            mypageViewModel2.setLoadingState(false)
            if (result.isSuccess) {
                val reviewId = result.data?.reviewId ?: -1
                startActivity(createReviewWriteIntent.createIntent(this, null, reviewId, false))
            } else {
                showDataReceiveFailAlert()
            }
        }
    }

    /**
     * Dispatches on the entry type. Three fields are read into fixed local names: id as reqId,
     * position as itemPosition and subtitle as reqUrl, and each branch passes them to its
     * navigator in its own order. In every branch the analytics event is sent only when the entry
     * is already marked read. Types with no branch do nothing.
     */
    private fun onItemClick(myNews: MyNewsEntity, position: Int) {
        val reqId = myNews.id
        val itemPosition: Int = myNews.position
        val reqUrl: String? = myNews.subtitle
        when (myNews.type) {
            NotificationType.GOODS_REVIEW -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                        bundle = bundleOf("ui_name" to "goods_review",
                            "item_id" to reqUrl)
                    )
                }
                startActivity(
                    createReviewWriteIntent.createIntent(this@MyNewsActivity, reqUrl, null, false)
                )
            }

            NotificationType.LORLEZO_REPLY -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.CONTENT_VIEW,
                        bundle = bundleOf("ui_name" to "content_reply",
                            "item_id" to itemPosition)
                    )
                }
                // The entry's position is sent to the view model before the content screen starts.
                // REORDER_TO_FRONT brings an already running instance of the target activity
                // forward instead of stacking a new one.
                lorleZoViewModel.handleIntent(BeautyOnReadViewModel.BeautyOnReadIntent.BeautyOnRead(itemPosition))
                val intent = createLorleZoContentIntent.createIntent(this@MyNewsActivity,
                    itemPosition,
                    reqId)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
            NotificationType.PRODUCT_REQUEST -> {
                // An id of 0 opens the request history instead of a product list; the adapter
                // draws these rows with the failed-request icon. With a non-zero id and a null
                // subtitle, nothing opens.
                if (reqId != 0) {
                    if (myNews.isRead) {
                        EventTracker.logEnumEvent(
                            context = this@MyNewsActivity,
                            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
                            bundle = bundleOf("ui_name" to "product_request",
                                "item_type" to "product",
                                "item_id" to reqUrl)
                        )
                    }
                    reqUrl?.let {
                        val intent = createProductDetailIntent.openNamedList(
                            this@MyNewsActivity,
                            it, null, null, false
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    }
                } else {
                    val intent = createProductRequestHistoryIntent.createIntent(this@MyNewsActivity)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
            }

            NotificationType.REVIEW_BLIND -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                        bundle = bundleOf("ui_name" to "review_blind",
                            "review_id" to reqId)
                    )
                }
                // No screen opens here. The result arrives later in the reviewLiveData observer,
                // which clears loading and opens the review writer.
                mypageViewModel2.setLoadingState(true)
                mypageViewModel2.setReviewCount(reqId)
            }

            NotificationType.GOODS_QNA_RESPONSE -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.PRODUCT_CLICK,
                        bundle = bundleOf("ui_name" to "goods_qna_response",
                            "item_type" to "goods",
                            "item_id" to reqUrl)
                    )
                }
                // The subtitle is parsed with toInt, so it must hold a plain decimal integer. A
                // null subtitle opens nothing.
                reqUrl?.let {
                    val intent = createAskListIntent.createIntent(this@MyNewsActivity, it.toInt())
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
            }

            NotificationType.GOODS_REVIEW_VALID -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.UI_CLICK,
                        bundle = bundleOf("event_name_hint" to "point_list_view",
                            "ui_name" to "goods_review_valid")
                    )
                }
                startActivity(createPointListIntent.openNotifications(this@MyNewsActivity))
            }

            NotificationType.NOTICE -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.UI_CLICK,
                        bundle = bundleOf("ui_name" to "notice")
                    )
                }
                // An entry with a non-blank subtitle flips its read flag in place, and only that
                // row is redrawn; the list is not reloaded. A blank or null subtitle leaves the
                // row unchanged.
                if (!reqUrl.isNullOrBlank()) {
                    myNews.isRead = !myNews.isRead
                    adapter.notifyItemChanged(position)
                }
            }

            NotificationType.FOLLOWEE_REVIEW -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.REVIEW_VIEW,
                        bundle = bundleOf("ui_name" to "following_review",
                            "item_id" to reqId
                        )
                    )
                }
                // Only a positive id opens the review detail. For 0 or a negative id, nothing
                // happens beyond the log.
                if (reqId > 0) {
                    val intent = createReviewDetailIntent.createIntent(this@MyNewsActivity, reqId, null, null, false)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
            }

            NotificationType.REVIEW_COMMENT -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.REVIEW_VIEW,
                        bundle = bundleOf("ui_name" to "review_comment",
                            "item_id" to itemPosition)
                    )
                }
                // Unlike FOLLOWEE_REVIEW, the position is passed first and the id second, and
                // neither value is range-checked.
                val intent = createReviewDetailIntent.createIntent(this@MyNewsActivity, itemPosition, reqId, null, false)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }

            NotificationType.REVIEW_REPLY -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.REVIEW_VIEW,
                        bundle = bundleOf("ui_name" to "review_reply",
                            "item_id" to itemPosition)
                    )
                }
                // Makes the same call as REVIEW_COMMENT, but only when the position is above 0.
                if (itemPosition > 0) {
                    val intent = createReviewDetailIntent.createIntent(this@MyNewsActivity, itemPosition, reqId, null, false)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                }
            }

            NotificationType.VALRAZO_EVENT_REPLY -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.EVENT_VIEW,
                        bundle = bundleOf("ui_name" to "event_reply",
                            "item_id" to itemPosition)
                    )
                }

                // Logs the view with the source tag "mynews" through the event view model, then
                // opens the target screen with the position as the first value and the id as the
                // fourth.
                eventViewModel.handleIntent(LogsViewModel.Intent.SendLogsEvent(itemPosition,
                    "mynews"))
                val intent = eventContentIntent.openProductFilter(this@MyNewsActivity,
                    itemPosition, null, reqId, null, null, false)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent
                )
            }
            NotificationType.COUPON -> {
                if (myNews.isRead) {
                    EventTracker.logEnumEvent(
                        context = this@MyNewsActivity, event = AnalyticsLogger.EventName.UI_CLICK,
                        bundle = bundleOf("ui_name" to "event_coupon",
                            "item_id" to reqId)
                    )
                }
                startActivity(createCreateCouponIntent.openEvents(this@MyNewsActivity))
            }
            else -> {

            }

        }
    }

    /**
     * The adapter keeps its rows in its own list, which only grows through addItems; nothing
     * removes or replaces rows. Each holder's click is wired once and reads the holder's current
     * adapter position at click time, so a shifted row still reports its own item.
     */
    class MyNewsAdapter(private val onItemClickListener: (myNews: MyNewsEntity, position: Int) -> Unit) :
        RecyclerView.Adapter<MyNewsAdapter.ViewHolder>() {

        private val items = mutableListOf<MyNewsEntity>()
        private var nickname: String = ""

        fun addItems(myNewsList: List<MyNewsEntity>) {
            // The added rows are announced as inserted after the old end. With 10 rows and 5 added,
            // start is 10 and the count is 5.
            val start = itemCount
            items.addAll(myNewsList)
            notifyItemRangeInserted(start, myNewsList.size)
        }

        /**
         * Stores the value for holders created later; existing rows are not notified.
         */
        fun setNickname(nickname: String) {
            this.nickname = nickname
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * Uses the holder's adapterPosition rather than the passed position, and skips binding
         * when it is NO_POSITION.
         */
        fun bindItem(holder: ViewHolder, position: Int) {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                holder.bind(items[holder.adapterPosition])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = DataBindingUtil.inflate<MyNewsItemBinding>(
                LayoutInflater.from(parent.context),
                LayoutIds.item_my_news,
                parent,
                false)
            val viewHolder = ViewHolder(binding)
            // The nickname is copied into the holder once, at creation, and recycled holders keep
            // that value.
            viewHolder.setNickname(nickname)
            viewHolder.itemView.setOnClickListener {
                val position = viewHolder.adapterPosition
                onItemClickListener(items[position], position)
            }

            return viewHolder
        }

        /**
         * The holder keeps its own copy of the nickname, which only REVIEW_BLIND rows use.
         */
        class ViewHolder(val binding: MyNewsItemBinding) : RecyclerView.ViewHolder(binding.root) {
            private var nickname: String? = null

            /**
             * Picks an icon and title for the type, then sets the time, content and read state on
             * every row. For the followee-review, review-comment and reply types, the title is
             * formatted into a string resource and parsed as HTML. Types without a branch keep the
             * icon and title that the recycled binding already had.
             */
            fun bind(myNews: MyNewsEntity) {

                val title = myNews.title
                when (myNews.type) {
                    NotificationType.GOODS_REVIEW -> {
                        binding.icon = DrawableRes.goods_review_icon_mynews
                        binding.title = title
                    }

                    NotificationType.PRODUCT_REQUEST -> {
                        // Id 0 picks the failed-request icon, matching onItemClick, which sends id
                        // 0 to the request history.
                        binding.icon = if (myNews.id == 0) {
                            DrawableRes.failed_product_request_mynews
                        } else {
                            DrawableRes.registered_product_request_mynews
                        }
                        binding.title = myNews.title
                    }

                    NotificationType.GOODS_QNA_RESPONSE -> {
                        binding.icon = DrawableRes.goods_qna_response_icon_mynews
                        binding.title = title
                    }

                    NotificationType.GOODS_REVIEW_VALID -> {
                        binding.icon = DrawableRes.goods_review_icon_mynews
                        binding.title = title
                    }

                    NotificationType.NOTICE -> {
                        binding.icon = DrawableRes.notice_icon_mynews
                        binding.title = title
                    }

                    NotificationType.FOLLOWEE_REVIEW -> {
                        binding.icon = DrawableRes.followee_review_icon_mynews
                        binding.title =
                            toSpanned(itemView.context.getString(StringRes.mynews_followee_review_title,
                                title))
                    }

                    NotificationType.REVIEW_COMMENT -> {
                        binding.icon = DrawableRes.review_comment_icon_mynews
                        binding.title =
                            toSpanned(itemView.context.getString(StringRes.mynews_review_comment_title,
                                title))
                    }

                    NotificationType.REVIEW_REPLY -> {
                        binding.icon = DrawableRes.recomment_icon_mynews
                        binding.title = toSpanned(itemView.context.getString(StringRes.mynews_reply_title,
                            title))
                    }
                    NotificationType.LORLEZO_REPLY -> {

                        binding.icon = DrawableRes.recomment_icon_mynews
                        binding.title = toSpanned(itemView.context.getString(StringRes.mynews_reply_title,
                                title))
                    }

                    NotificationType.VALRAZO_EVENT_REPLY -> {

                        binding.icon = DrawableRes.recomment_icon_mynews
                        binding.title = toSpanned(itemView.context.getString(StringRes.mynews_reply_title,
                                title))
                    }

                    NotificationType.REVIEW_BLIND -> {
                        // For this type, the position field is read as date and chooses the
                        // message. A value of -1 gives the confirmed text and icon; any other
                        // value gives the edit-request text, with a [재요청] prefix when the value is
                        // above 12, so 13 gets the prefix and 12 does not. For a holder created
                        // before the nickname arrived, nickname is null, and the string template
                        // renders it as the text null.
                        val date = myNews.position
                        var content =
                            "<font color='#58d1d5'>${nickname}</font> 님의 리뷰"
                        content = when (date) {
                            -1 -> {
                                binding.icon = DrawableRes.my_news_review_blind_ok
                                "$content" + "확인이 완료되었어요 :)"
                            }
                            else -> {
                                binding.icon = DrawableRes.my_news_review_blind_ng
                                if (date > 12) "[재요청] $content 수정을 요청드려요!"
                                else {
                                    "$content 수정을 요청드려요!"
                                }
                            }
                        }

                        binding.title = toSpanned(content)
                    }
                    NotificationType.COUPON ->{
                        binding.icon = DrawableRes.notice_icon_mynews
                        binding.title =title
                    }
                    else -> {

                    }


                }

                // These are set after the type branch, so every row, including types with no
                // branch, gets a fresh time, content and read state. A null or empty subtitle
                // shows as an empty string; otherwise it is parsed as HTML. executePendingBindings
                // pushes the values to the views immediately rather than on the next frame.
                binding.time = formatTime(myNews)
                val subtitle = myNews.subtitle
                binding.content = if (subtitle.isNullOrEmpty()) "" else toSpanned(subtitle)
                binding.isRead = myNews.isRead
                binding.executePendingBindings()
            }

            @Suppress("deprecation")
            private fun toSpanned(html: String): Spanned {
                // Legacy mode separates block-level elements, such as paragraphs, with blank
                // lines.
                return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            fun setNickname(nickname: String) {
                this.nickname = nickname

            }

            /**
             * 하루 미만이면 분/시간 전으로, 그 이상이면 날짜(yyyy-MM-dd)로 표시
             */
            private fun formatTime(myNews: MyNewsEntity): String {
                // Trace for a seconds value of 1,700,000,000: the loop multiplies it by 10 three
                // times to 1,700,000,000,000, which is no longer below 10^12, so it is then used
                // as milliseconds. A value already at or above 10^12 is left unchanged, and 0 or a
                // negative value skips the loop.
                var second = myNews.timestamp
                val pow = 10.0.pow(12.0)
                // 초 단위 값은 밀리초 단위가 될 때까지 자릿수를 늘린다
                while (second > 0 && second < pow) {
                    second *= 10
                }
                // With a diff of 5,400,000 ms, the day test gives 0, hour is 1 and the text is 1시간
                // 전. With a diff of 150,000 ms, hour is 0 and integer division gives 2분 전. A
                // timestamp ahead of the device clock gives a negative diff, which also lands in
                // the minutes branch.
                val diff = System.currentTimeMillis() - second

                return if (diff / 86400000 < 1L) {
                    val hour = diff / 3600000
                    if (hour < 1L) {
                        "${diff / 60000}분 전"
                    } else {
                        "${hour}시간 전"
                    }
                } else {
                    // From one full day on, the date is formatted in the device's default time
                    // zone and locale.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = second
                    SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
                }
            }
        }
    }

    /**
     * Builds an explicit Intent with no extras that opens this activity, for callers that depend
     * only on the VideoIntentFactory type.
     */
    class IntentFactory @Inject constructor() : VideoIntentFactory {
        override fun createIntent(context: Context
        ): Intent {
            return Intent(context, MyNewsActivity::class.java
            )
        }
    }

    companion object
}
