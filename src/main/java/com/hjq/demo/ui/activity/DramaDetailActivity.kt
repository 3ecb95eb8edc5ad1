/*
 * Hosts a full-screen short-drama player from the drama SDK and adds a watch-time reward countdown
 * and per-episode like and favorite controls on top of it. initData takes the drama left in the
 * companion's outerDrama. Once the SDK reports a successful start, init builds the detail widget
 * with an ad-based unlock flow and puts its fragment in the container. DramaDetailListenerImpl
 * builds each page's like and favorite overlay and passes page, play, continue and over events
 * back to the activity, which posts view logs and calls upGoldData. upGoldData picks the next
 * unclaimed tier or the circular task from the local database and restarts the countdown, whose
 * onRepeat counter triggers doLong or doAfter to claim rewards. Reward ads for unlocking are
 * loaded through RewardVideoLoader, which reports each outcome to the SDK's callback.
 */
package com.hjq.demo.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.core.business.view.like.DJXLikeButton
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hjq.demo.R
import com.hjq.demo.app.AppApplication
import com.hjq.demo.app.AppActivity
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean
import com.hjq.demo.auivideolistcommon.bean.TimeBean
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean
import com.hjq.demo.other.AppConfig
import com.hjq.demo.http.api.AddLogApi
import com.hjq.demo.http.api.DelLogApi
import com.hjq.demo.http.api.DoafterApi
import com.hjq.demo.http.api.DolongApi
import com.hjq.demo.http.api.LikenumApi
import com.hjq.demo.http.api.SetLikeApi
import com.hjq.demo.http.api.VideoLogApi
import com.hjq.demo.http.api.WelfareApi
import com.hjq.demo.http.model.HttpData
import com.hjq.demo.ui.views.CircleCountDownView
import com.hjq.demo.utils.AdListenerImpl
import com.hjq.demo.utils.DateUtils
import com.hjq.demo.utils.DemoLogger
import com.hjq.demo.utils.DramaListenerWrapper
import com.hjq.demo.utils.SpUtils
import com.hjq.http.EasyHttp
import com.hjq.http.EasyLog
import com.hjq.http.listener.HttpCallback
import com.sw135.dj.mygreendao.db.GetGoldBeanDao
import com.sw135.dj.mygreendao.db.TimeBeanDao
import com.sw135.dj.mygreendao.db.TimeGoldBeanDao
import java.util.Locale
import me.jessyan.autosize.internal.CancelAdapt
import okhttp3.Call

@Keep
class DramaDetailActivity : AppActivity(), CancelAdapt {

    /**
     * Holds state the caller leaves here before the activity starts, plus the favorite flag
     * described below. These fields live as long as the process, not as long as one activity
     * instance.
     */
    companion object {
        private const val TAG = "DramaDetailActivity"

        /**
         * initData copies this into drama. If it is null, initWidget builds no widget and the
         * container stays empty.
         */
        @JvmField
        var outerDrama: DJXDrama? = null

        /**
         * Passed to the widget params through from() in initWidget. It stays DEFAULT unless set
         * before that runs.
         */
        @JvmField
        var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

        /**
         * This value is shared by every instance and every page of the player. It is set by
         * getData, setFavoriteOn and delFavoriteOn. onFavorClick reads the page's own state from
         * its favor button's tag, which those set too.
         */
        private var isFavorite = 0

        /**
         * getData reads this right after setting it, so the favor button shows the value just
         * received.
         */
        fun getIsFavorite():Int{
            return isFavorite
        }


        fun setIsFavorite(state:Int){
            isFavorite = state
        }


    }


    /**
     * Episode to open. init applies it with setCurrentDramaIndex after the fragment transaction is
     * committed. Defaults to 1.
     */
    private val ji by lazy { intent.getIntExtra("ji", 1) }
    /**
     * Passed to DJXDramaDetailConfig.obtain together with adMode. Defaults to 5 when the intent
     * lacks it.
     */
    private val freeSet by lazy { intent.getIntExtra("freeset", 5) }
    /**
     * Episode count put into every unlock confirmation that unlockFlowStart builds. Defaults to
     * 10.
     */
    private val lockSet by lazy { intent.getIntExtra("lockset", 10) }
    /**
     * Handed to the widget params as text through fromGid, so a missing extra is sent as "-1".
     */
    private val fromGid by lazy { intent.getIntExtra("fromgid", -1) }
    /**
     * Hidden in initData and hidden again when an unlock flow ends without an error code. Nothing
     * in this class shows it.
     */
    private val blockView by lazy { findViewById<LinearLayout>(R.id.block_view) }

    /**
     * Created on first use in initWidget and wrapped in DramaListenerWrapper, so one listener
     * instance serves every page of the player.
     */
    private val dramaDetailListener: IDJXDramaListener by lazy { DramaDetailListenerImpl(this) }
    /**
     * Null until initWidget builds it, and it stays null when drama is null. onDestroy destroys
     * it.
     */
    private var dpWidget: IDJXWidget? = null


    private var drama: DJXDrama? = null
    /**
     * Passed to the config with freeSet and never changed in this class.
     */
    private var adMode = DJXDramaUnlockAdMode.MODE_SPECIFIC

    /**
     * Applied in initWidget through infiniteScrollEnabled.
     */
    private var enableInfiniteScroll = true
    private val adPositions: MutableList<Int> = mutableListOf()
    private var insertDrawAd = false

    /**
     * Guards init so the widget and its fragment are created at most once per activity instance.
     */
    private var isInited = false
    /**
     * Read once in initView, where 1 means logged in. The countdown handlers, stopplay and the
     * overlay's server count fetch all return early or fall back unless it equals 1.
     */
    private var isLogin = 0
    /**
     * The tier now being counted down, chosen by upGoldData. doLong sends its id, and onRepeat
     * compares the day's running total with its longX.
     */
    private var timeGoldBean:TimeGoldBean?=null

    /**
     * The circular countdown view. upGoldData and doAfter reset and start it, stopplay pauses it,
     * and its onRepeat callback does all the reward counting.
     */
    private var CrCount: CircleCountDownView? = null
    private var rLLeft: RelativeLayout? = null
    private var rlSlideMoneyd:TextView? = null
    private var rlSlideTitled:TextView? = null
    /**
     * The circular task's seconds as text, copied from the task row by upGoldData. onRepeat and
     * doAfter parse it as a number.
     */
    private var longAfterTime:String? = null

    /**
     * Decides which counter onRepeat advances: the parameter field with doAfter when true, or
     * newNumber with doLong when false. upGoldData sets it to true, and it stays true for this
     * activity.
     */
    private var isCircularTask = false
    private  var longLog: List<WelfareApi.Bean.LongDataDTO.LongLogDTO>?=null
    private  var longList: List<WelfareApi.Bean.LongDataDTO.LongListDTO>?=null

    // 标志位属性
    var isClickOn = true
    /**
     * Cleared by onLikeClick and set back in setLikeOn's onEnd. Until the request ends, like taps
     * on every page are ignored, because the flag belongs to the activity, not the page.
     */
    var isClickOnlike = true
    /**
     * showCustomAd clears it before each ad load, and RewardInteractionListener sets it when the
     * reward arrives. onSkippedVideo reports a failure only while it is false.
     */
    var isRewardArrived = false
    /**
     * Called when a video ends and pauses the countdown. upGoldData restarts it on the next play
     * or continue event.
     */
    fun stopplay(){
        if(isLogin != 1){
            return
        }
        CrCount?.pause()
    }

    /**
     * Fetches one episode's like and favorite counts and states and writes them into that page's
     * overlay. The views are passed in because each page has its own overlay. createCustomView
     * calls it only for a logged-in user.
     */
    fun getData(id: Long, gid: Long, textTV: TextView, Favortv:TextView, LikeBtn: DJXLikeButton, FavorBtn: DJXLikeButton) {
        EasyHttp.post(this)
            .api(
                LikenumApi()
                    .setCsjVideoId(id)
                    .setCsjEpisodeId(gid)
            )
            .request(object : HttpCallback<HttpData<LikenumApi.Bean>>(this@DramaDetailActivity) {
                override fun onStart(call: Call) {
                }

                override fun onSucceed(body: HttpData<LikenumApi.Bean>) {
                    // This updates the shared favorite flag as well as the buttons, so later
                    // favorite taps act on the server's state of this page.
                    DramaDetailActivity.setIsFavorite(body.data.isFavorite)
                    FavorBtn.tag = body.data.isFavorite
                    Favortv.text="${body.data.favoriteNum}"
                    textTV.text="${body.data.likeNum}"
                    // An isLike of 1 shows the liked drawable. Any other value shows the unliked
                    // one.
                    LikeBtn.setLiked(body.data.isLike == 1)
                    FavorBtn.setLiked(getIsFavorite() == 1)
                }
                override fun onEnd(call: Call) {
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Toggles a like on the server. The reply's type gives the new state, 1 meaning liked. The
     * shown count moves by one from its current text instead of being fetched again. For example,
     * a count of 12 becomes 13 when type is 1 and 11 otherwise.
     */
    fun setLikeOn(ji: Int, id: Long, gid: Long, LikeBtn: DJXLikeButton, textTV: TextView) {
        EasyHttp.post(this)
            .api(SetLikeApi().setJi(ji).setCsjVideoId(id).setCsjEpisodeId(gid).setVideoType(2))
            .request(object : HttpCallback<HttpData<SetLikeApi.Bean>>(this@DramaDetailActivity) {
                override fun onStart(call: Call) {
                }

                override fun onSucceed(body: HttpData<SetLikeApi.Bean>) {
                    LikeBtn.setLiked(body.data.type == 1)
                    // The text must be a plain integer, as written by getData or createCustomView,
                    // for toInt to succeed.
                    var tv = textTV.text.toString()
                    if(body.data.type == 1){
                        textTV.text = ((tv.toInt()+1).toString())
                    }else{
                        textTV.text = ((tv.toInt()-1).toString())
                    }
                }

                // Runs once the request ends, whether it succeeded or failed, so like taps are
                // allowed again in both cases.
                override fun onEnd(call: Call) {
                    isClickOnlike = true
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }



    /**
     * Records that an episode page was shown. onDJXPageChange calls it with the drama id, the
     * episode id and the episode number. The reply body is not used.
     */
    fun addLog(videoId: Long, id: Long, videoPlayCount: Int  ) {

        EasyHttp.get(this)
            .api(
                AddLogApi()
                    .setVideoType(2)
                    .setCsjEpisodeId(id)
                    .setCsjVideoId(videoId)
                    .setEpisodeNumber(videoPlayCount)
                    .setPlatform("App")
            )
            .request(object : HttpCallback<HttpData<AddLogApi.Bean>>(this@DramaDetailActivity) {
                override fun onStart(call: Call) {

                }

                override fun onSucceed(body: HttpData<AddLogApi.Bean>) {
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
                override fun onEnd(call: Call) {

                }
            })

    }

    /**
     * Claims the circular-task reward on the server. On success it zeroes today's tick counter and
     * restarts the countdown. onRepeat calls it once the counter reaches longAfterTime.
     */
    private fun doAfter() {
        EasyHttp.post(this)
            .api(DoafterApi())
            .request(object : HttpCallback<HttpData<DoafterApi.Bean>>(this@DramaDetailActivity) {
                override fun onStart(call: Call) {
                }

                override fun onSucceed(body: HttpData<DoafterApi.Bean>) {
                    // If the date changed since the tick, today's TimeBean row is created here,
                    // as onRepeat does on the first tick of the day.
                    val timeList = AppApplication.instance.getDaoSession().getTimeBeanDao()
                        .queryBuilder()
                        .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp()))
                        .list()
                    val timeBean = AppApplication.instance.getTodayTimeBean(timeList)

                    // Resetting to "0" makes onRepeat's next tick store 1, which starts the next
                    // cycle.
                    timeBean.parameter = "0"
                    AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean)

                    // The countdown restarts at the full longAfterTime, in step with parameter
                    // being reset to "0".
                    CrCount!!.reset()
                    CrCount!!.setCountDown(longAfterTime!!.toInt(), longAfterTime!!.toInt())
                    CrCount!!.start()
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }

                override fun onEnd(call: Call) {
                }
            })
    }

    /**
     * Claims the current tier's reward by sending timeGoldBean's id. The reply is stored as one of
     * today's GetGoldBean rows, and upGoldData then moves the countdown to the next tier.
     */
    private fun doLong(){
        val dolongApi = DolongApi()
        dolongApi.setLongId(timeGoldBean!!.id)
        EasyHttp.get(this)
            .api(dolongApi)
            .request(object : HttpCallback<HttpData<DolongApi.Bean>>(this@DramaDetailActivity) {
                override fun onStart(call: Call) {
                }

                override fun onSucceed(body: HttpData<DolongApi.Bean>) {
                    val bean = GetGoldBean()
                    bean.time = DateUtils.getUserStamp()
                    bean.num = body.data.num
                    bean.type = body.data.type
                    bean.id = body.data.id.toInt()
                    bean.longX = body.data.longX
                    bean.longId = body.data.longId
                    // This insert is what moves the tier on. upGoldData compares how many claim
                    // rows exist today with how many tiers exist today. For example, with three
                    // tiers and one earlier claim, this row makes two claims, so tierList[2] is
                    // next.
                    AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(bean)
                    upGoldData()
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }

                override fun onEnd(call: Call) {
                }
            })
    }
    /**
     * Removes the drama's favorite on the server. Only the drama id and the type are sent. On
     * success the shared flag, the button tag and the button all become not-favorite, and the
     * shown count drops by one.
     */
    fun delFavoriteOn(
        ji: Int,
        id: Long,
        gid: Long,
        FavorBtn: DJXLikeButton,
        textTV: TextView
    ){
        EasyHttp.post(this)

            .api(DelLogApi()
                    .setType("favorite")
                    .setCsjVideoId(id)
                    .setVideoType( 2)

            )
            .request(object : HttpCallback<HttpData<DelLogApi.Bean>>(this@DramaDetailActivity) {

                override fun onStart(call: Call) {

                }

                override fun onSucceed(body: HttpData<DelLogApi.Bean>) {
                    DramaDetailActivity.setIsFavorite(0)
                    FavorBtn.tag = 0
                    // 获取当前的文本并将其转换为整数
                    val currentText = textTV.text.toString()
                    val currentValue = currentText.toInt()
                    // 将值减1
                    textTV.text = (currentValue - 1).toString()
                    FavorBtn.setLiked(false)

                }

                // Runs whether the request succeeded or failed, so favorite taps are allowed again
                // once it ends.
                override fun onEnd(call: Call) {
                    isClickOn = true
                }
                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Adds the episode as a favorite on the server. On success the shared flag, the button tag and
     * the button all become favorite, and the shown count rises by one. For example, 7 becomes 8.
     */
    fun setFavoriteOn(
        ji: Int,
        id: Long,
        gid: Long,
        FavorBtn: DJXLikeButton,
        textTV: TextView
    ) {
        EasyHttp.post(this)
            .api(VideoLogApi()
                .setJi(ji)
                .setType("favorite")
                .setCsjVideoId(id)
                .setCsjEpisodeId(gid)
                .setVideoType( 2)

            )
            .request(object : HttpCallback<HttpData<VideoLogApi.Bean>>(this@DramaDetailActivity) {

                override fun onStart(call: Call) {

                }

                override fun onSucceed(body: HttpData<VideoLogApi.Bean>) {
                    DramaDetailActivity.setIsFavorite(1)
                    FavorBtn.tag = 1
                    // 获取当前的文本并将其转换为整数
                    val currentText = textTV.text.toString()
                    val currentValue = currentText.toInt()

                    // 将值增加1
                    textTV.text = (currentValue + 1).toString()
                    FavorBtn.setLiked(true)

                }

                // As in delFavoriteOn, this clears the block that onFavorClick set before sending.
                override fun onEnd(call: Call) {
                    isClickOn = true
                }
                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }

    override fun getLayoutId(): Int {
        // 设置布局文件为 R.layout.drama_activity_detail
        return R.layout.drama_activity_detail
    }

    /**
     * Reads the login flag, finds the countdown views and installs the countdown listener. The
     * countdown is only started later, by upGoldData or doAfter.
     */
    override fun initView() {

        isLogin  = SpUtils.getBoolean(getActivity(),"isLogin",0) as Int
        CrCount = findViewById(R.id.cr_count)
        rLLeft = findViewById(R.id.rl_count_down)
        rlSlideMoneyd = findViewById(R.id.tv_slide_money_d)
        rlSlideTitled = findViewById(R.id.tv_slide_title_d)

        // Only onRepeat does any work. onTick and onFinish are left empty.
        CrCount?.setCountDownListener(object : CircleCountDownView.CountDownListener {
            // Called by the view with the seconds still left. Each call adds one to one of today's
            // counters, so the counters count these calls, not playback time directly.
            override fun onRepeat(currentCountDownValue: Long) {
                if(isLogin != 1){
                    return
                }
                // A negative remainder skips all counting and just shows zero seconds left.
                if (currentCountDownValue < 0) {
                    rlSlideTitled?.text = "再看0秒"
                } else {
                    // Today's counter rows, found by DateUtils.getUserStamp(). Only the first row
                    // is ever read or updated.
                    val localPlayCnt = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list()

                    // In circular mode parameter counts ticks since the last circular claim. A
                    // null or empty value counts as 0, so the first tick stores 1. With
                    // longAfterTime "30", doAfter fires on the 30th tick.
                    if (isCircularTask) {
                        // As in the branch below, the first tick of the day (also one after the
                        // date changed while watching) creates today's row.
                        val timeBean = AppApplication.instance.getTodayTimeBean(localPlayCnt)
                        val newValue = timeBean.parameter.takeIf { !it.isNullOrEmpty() }?.toLong()?.plus(1) ?: 1L

                        timeBean.parameter = newValue.toString()
                        AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean)

                        EasyLog.print("currentCountDownValue: $newValue----$longAfterTime")
                        // doAfter fires when the counter reaches the target and puts parameter back
                        // to "0". A counter left past it by a failed request fires on the next tick.
                        if (newValue >= longAfterTime!!.toLong()) {
                            doAfter()
                        }
                        rlSlideTitled!!.text = "再看${currentCountDownValue}秒"

                    } else {

                        // The first tick of the day inserts today's row with newNumber 1. The tier
                        // target is checked only on later ticks, once the row exists.
                        if (localPlayCnt.isEmpty()) {
                            val timeBean = TimeBean()
                            timeBean.time = DateUtils.getUserStamp()
                            timeBean.newNumber = 1
                            AppApplication.instance.getDaoSession().getTimeBeanDao().insert(timeBean)
                        } else {
                            val timeBean = localPlayCnt[0]
                            // Adds one to the day's running total, which is shared by all tiers.
                            timeBean.newNumber += 1

                            AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean)
                            EasyLog.print("currentCountDownValue: ${timeBean.newNumber}----${timeGoldBean!!.longX}")
                            // newNumber is the running total for the whole day, not per tier, and
                            // doLong fires once it reaches longX. For example, with longX 60 it
                            // fires on the 60th tick.
                            if (timeBean.newNumber >= timeGoldBean!!.longX.toLong()) {
                                doLong()
                            }
                        }
                        rlSlideTitled?.text = "再看${currentCountDownValue}秒"
                    }
                }
            }

            override fun onTick(currentCountDownValue: Long) {
            }
            override fun onFinish() {

            }
        })
    }

    /**
     * Picks what the countdown counts toward and restarts it. While today has unclaimed tiers it
     * counts toward the next one. Otherwise it counts toward the circular task, but only when that
     * task's row has status "1". The three lists are all today's rows, found by the same
     * DateUtils.getUserStamp() key. It runs on video play, on continue and after each tier claim.
     */
    fun upGoldData() {
        val localList = AppApplication.instance.getDaoSession().getGetGoldBeanDao().queryBuilder().where(GetGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list()
        val tierList = AppApplication.instance.getDaoSession().getTimeGoldBeanDao().queryBuilder().where(TimeGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list()
        val localPlayCnt = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list()

        // localList holds today's claimed rewards and tierList holds today's tiers. A size
        // mismatch means some tier is still unclaimed. Equal sizes, including both empty, fall
        // through to the circular task.
        if (localList.size != tierList.size) {
            // Shows the countdown panel. The circular branch below hides it when the task is
            // disabled.
            rLLeft!!.visibility = View.VISIBLE

            val goldBean: TimeGoldBean
            // The longX of the last claimed tier, or 0 before the first claim. Subtracting it from
            // the current tier's longX gives the length of the current step.
            var offset = 0

            if (localList.size != 0) {
                // Claims follow tier order, so the number of claims is the index of the next tier.
                // This needs fewer claims than tiers. For example, two claims select tierList[2].
                goldBean = tierList[localList.size]
                // Tier targets are day totals, so the previous tier's target is where this step
                // begins.
                offset = localList.last().longX
            } else {
                // No claims yet today, so the first tier is counted.
                goldBean = tierList[0]
            }
            timeGoldBean = goldBean


            val initialVideoSeconds: Int
            // With no counter row yet today, the countdown runs over the tier's full longX,
            // starting from that value.
            if (localPlayCnt.isEmpty()) {
                initialVideoSeconds = timeGoldBean!!.longX
                CrCount!!.reset()
                CrCount!!.setCountDown(initialVideoSeconds, initialVideoSeconds)
                CrCount!!.start()
            } else {
                // Remaining equals the tier target minus today's running total. For example, longX
                // 180 with newNumber 70 gives 110. At least 1 is left, so a total that reached the
                // tier without a claim (a failed request) claims it on the next tick.
                initialVideoSeconds = (timeGoldBean!!.longX - localPlayCnt[0].getNewNumber().toInt()).coerceAtLeast(1)
                CrCount!!.reset()
                // The total is longX minus the last claimed longX. With longX 180 and 60, that
                // is 120, with 110 still to go.
                CrCount!!.setCountDown(timeGoldBean!!.longX-offset, initialVideoSeconds)
                CrCount!!.start()
            }

            // The title shows the seconds the countdown starts from.
            rlSlideTitled!!.text = "再看${initialVideoSeconds}秒"
            // A type of 1 labels the amount in coins. Any other value labels it in yuan.
            if (timeGoldBean!!.getType() == 1) {
                rlSlideMoneyd!!.text = "可得${timeGoldBean!!.num}金币"
            }else{
                rlSlideMoneyd!!.text = "可得${timeGoldBean!!.num}元"
            }
        } else {
            // With no TimeBean row yet today, the circular countdown starts from the full seconds.
            val circularTaskOfflineList = AppApplication.instance.getDaoSession().getCircularTaskBeanDao().queryBuilder().list()

            if (!circularTaskOfflineList.isNullOrEmpty()) {
                // Status "1" enables the circular task. Any other status hides the countdown
                // panel.
                if (circularTaskOfflineList[0].status == "1") {
                    longAfterTime = circularTaskOfflineList[0].seconds
                    // Remaining equals the task's seconds minus ticks already counted. For example,
                    // seconds 30 with parameter 12 gives 18. No row or an empty parameter means the
                    // full seconds. At least 1 is left, so a count that reached 30 unpaid pays on
                    // the next tick.
                    val remainingSeconds = if (localPlayCnt.isEmpty() || localPlayCnt[0].parameter.isNullOrEmpty()) {
                        longAfterTime
                    } else {
                        (longAfterTime?.toInt()?.minus((localPlayCnt[0].parameter)!!.toInt()))?.coerceAtLeast(1).toString()
                    }

                    // From here on, onRepeat counts in the parameter field and calls doAfter
                    // instead of doLong.
                    isCircularTask = true
                    CrCount!!.reset()
                    // As in the tier branch, setCountDown takes the full period first and the
                    // starting remainder second.
                    CrCount!!.setCountDown(longAfterTime!!.toInt(), remainingSeconds!!.toInt())
                    CrCount!!.start()

                    // isGold "1" labels the amount in coins. Any other value labels it in yuan.
                    if (circularTaskOfflineList[0].isGold == "1") {
                        rlSlideMoneyd!!.text = "可得${circularTaskOfflineList[0].amount}金币"
                    } else {
                        rlSlideMoneyd!!.text = "可得${circularTaskOfflineList[0].amount}元"
                    }
                } else {
                    // A disabled task hides the panel, but the countdown view itself is not
                    // stopped here.
                    rLLeft!!.visibility = View.GONE
                }
            }
        }
    }



    /**
     * Sets up the blocking view, copies the shared drama and builds the player only if DJXSdk
     * reports a successful start. This is the only call to init in this class.
     */
    override fun initData() {
        // A clickable view takes the taps that land on it, so while shown it keeps touches from
        // reaching the player beneath.
        blockView.isClickable = true
        blockView.visibility = View.GONE

        drama = outerDrama
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    /**
     * Receives the player's callbacks for every page and passes them to the activity it holds. It
     * builds each page's like and favorite overlay, logs page changes, and restarts or pauses the
     * reward countdown as videos play, continue or end.
     */
    class DramaDetailListenerImpl(
        private val activity: DramaDetailActivity) : IDJXDramaListener() {

        /**
         * Builds the overlay for one page from the map the SDK passes. The map must hold
         * "drama_id" and "group_id" as Long and "index" as Int, or the casts below throw. Returns
         * null, so no overlay is added, when the container or the map is null.
         */
        override fun createCustomView(
            container: ViewGroup?,
            map: Map<String, Any>?
        ): View? {
            if (container == null) {
                return null
            }
            if (map == null) {
                return null
            }
            Log.d(TAG, "createCustomView: map=$map")
            // The layout is inflated with no parent. Its own root layout params are therefore
            // dropped, and the full-size FrameLayout wrapper decides the size.
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val contentView: View =
                inflater.inflate(R.layout.my_view, null)

            // A wrapper that fills the container the SDK gives, with the inflated layout as its
            // only child.
            val rootView = FrameLayout(container.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                addView(contentView)
            }
            rootView.apply {
                val likeNumText = contentView.findViewById<TextView>(R.id.djx_tv_draw_like_num)
                val favoriteTV = contentView.findViewById<TextView>(R.id.djx_tv_draw_favor)
                val likeButton = contentView.findViewById<DJXLikeButton>(R.id.djx_btn_draw_like)
                val favorButton = contentView.findViewById<DJXLikeButton>(R.id.djx_btn_draw_favor)
                // Replaces the buttons' default drawables. The favor button uses the comment icons
                // for its two states.
                likeButton.setLikeDrawableRes(com.hjq.demo.R.drawable.ic_interface_like_click)
                likeButton.setUnlikeDrawableRes(com.hjq.demo.R.drawable.ic_interface_like)

                favorButton.setLikeDrawableRes(com.hjq.demo.R.drawable.ic_interface_comment_click)
                favorButton.setUnlikeDrawableRes(com.hjq.demo.R.drawable.ic_interface_comment)

                likeButton.setOnClickListener { v ->
                    onLikeClick(activity, map, likeButton, likeNumText, v)
                }
                favorButton.setOnClickListener { v ->
                    onFavorClick(activity, map, favorButton, favoriteTV, v)
                }
                // A logged-in user gets this page's counts from the server. Otherwise both counts
                // read "0", which still parses when setLikeOn or the favorite calls adjust it.
                if(activity.isLogin == 1){
                    activity.getData(map["drama_id"] as Long,map["group_id"] as  Long,likeNumText,favoriteTV,likeButton,favorButton)
                }else{
                    likeNumText.text = "0"
                    favoriteTV.text = "0"
                }

            }
            return rootView
        }

        /**
         * Ignores taps while any like request is pending. Otherwise it sends the page's index,
         * drama_id and group_id to setLikeOn.
         */
        private fun onLikeClick(activity: DramaDetailActivity, map: Map<String, Any>, likeButton: DJXLikeButton?, likeNumText: TextView?, v: View) {
            if (activity.isClickOnlike) {
                activity.isClickOnlike = false
                val index = map["index"] as Int
                val id = map["drama_id"] as Long
                val gid = map["group_id"] as Long
                activity.setLikeOn(index, id, gid, likeButton!!, likeNumText!!)
            }

        }

        /**
         * isClickOn belongs to the activity, so while one favorite request is pending, favorite
         * taps on every page are ignored until its onEnd sets it back.
         */
        private fun onFavorClick(activity: DramaDetailActivity, map: Map<String, Any>, favorButton: DJXLikeButton?, favoriteTV: TextView?, v: View) {
            // Whether a tap removes or adds a favorite depends on this page's button, as pages
            // built ahead fetch their own state.
            if(favorButton?.tag == 1){
                if (activity.isClickOn) {
                    activity.isClickOn = false
                    val index = map["index"] as Int
                    val id = map["drama_id"] as Long
                    val gid = map["group_id"] as Long
                    activity.delFavoriteOn(index,id,gid,
                        favorButton!!,
                        favoriteTV!!
                    )
                }
            }else{
                if (activity.isClickOn) {
                    activity.isClickOn = false
                    val index = map["index"] as Int
                    val id = map["drama_id"] as Long
                    val gid = map["group_id"] as Long
                    activity.setFavoriteOn(index,id,gid,
                        favorButton!!,
                        favoriteTV!!
                    )
                }
            }
        }

        /**
         * Sends one view log for each page the player moves to. A null map throws at the !! below.
         */
        override fun onDJXPageChange(index: Int, map: Map<String, Any>?) {
            super.onDJXPageChange(index, map)
            EasyLog.print("onDJXVideo:  "+map.toString())
            // The ids go through text to Long, as the SDK's drama and group ids are 64-bit.
            val ids = map!!["drama_id"].toString()
            val episodeids = map["group_id"].toString()
            val episodenumber = map["index"].toString()
            activity.addLog(ids.toLong(),episodeids.toLong(),episodenumber.toInt())

        }

        /**
         * For a logged-in user, rebuilds and restarts the countdown from today's rows when
         * playback continues, so counting resumes after stopplay paused it.
         */
        override fun onDJXVideoContinue(map: Map<String, Any>?) {
            super.onDJXVideoContinue(map)
            EasyLog.print("onDJXVideo:"+"onDJXVideoContinue")

            if(activity.isLogin == 1){
                activity.upGoldData()
            }

        }

        /**
         * Pauses the reward countdown at the end of each video.
         */
        override fun onDJXVideoOver(map: Map<String, Any>?) {
            super.onDJXVideoOver(map)
            EasyLog.print("onDJXVideo:"+"onDJXVideoOver")
            activity.stopplay()
        }

        /**
         * For a logged-in user, every play event recomputes the countdown from the database and
         * restarts it.
         */
        override fun onDJXVideoPlay(map: Map<String, Any>?) {
            super.onDJXVideoPlay(map)
            EasyLog.print("onDJXVideo:"+"onDJXVideoPlay")
            if(activity.isLogin == 1){
                activity.upGoldData()
            }

        }

    }

    /**
     * A custom view for the SDK: a full-size black panel holding a text line. Tapping the text
     * asks the listener received through notifyListener to delete the item.
     */
    class DramaDrawAdView(val context: Context) : IDJXCustomView {

        /**
         * Null until notifyListener is called. Until then, taps on the text do nothing.
         */
        private var listener: IDJXCustomView.IDJXNotifyListener? = null

        override fun bindHolder(position: Int, viewType: Int): View {
            DemoLogger.debugTagged(TAG, "DramaDrawAdView bindHolder")
            return TextView(context).apply {
                text = String.format("这是一个伪 Draw 广告")
                setTextColor(Color.BLACK)
                setOnClickListener { listener?.notifyDelete() }
            }.run {
                LinearLayout(context).apply {
                    background = context.getDrawable(R.color.black)
                    setVerticalGravity(Gravity.CENTER)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    addView(this@run)
                }
            }
        }

        override fun createHolder(position: Int, viewType: Int) {
            DemoLogger.debugTagged(TAG, "DramaDrawAdView createHolder")
        }

        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
            this.listener = listener
        }

        override fun onDestroy() {
            DemoLogger.debugTagged(TAG, "DramaDrawAdView onDestroy")
        }

        override fun selectHolder(position: Int, viewType: Int) {
            DemoLogger.debugTagged(TAG, "DramaDrawAdView selectHolder")
        }
    }

    /**
     * Load listener for one reward ad requested by showCustomAd. A failed load ends the unlock
     * through the callback. A loaded ad gets a RewardInteractionListener and is shown at once over
     * the activity.
     */
    class RewardVideoLoader(private val callback: IDJXDramaUnlockListener.CustomAdCallback, private val activity: DramaDetailActivity) :
        TTAdNative.RewardVideoAdListener {

        /**
         * The error is reported to the unlock flow first. The log line only records the message.
         */
        override fun onError(code: Int, message: String?) {
            callback.onError()
            EasyLog.print("callback",message)
        }

        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        }

        override fun onRewardVideoCached() {
        }

        /**
         * Both cached callbacks above do nothing. Showing happens right here, as soon as the ad
         * loads.
         */
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            ad?.apply {
                setRewardAdInteractionListener(
                    RewardInteractionListener(
                        callback, activity
                    )
                )
                showRewardVideoAd(activity)
            }
        }


        /**
         * Turns one ad's events into the SDK's reward result. onAdShow reports a show, and
         * onRewardArrived reports whether the reward is valid. A video error, or a skip before any
         * valid reward, reports false.
         */
        class RewardInteractionListener(private val callback: IDJXDramaUnlockListener.CustomAdCallback, private val activity: DramaDetailActivity) :
            TTRewardVideoAd.RewardAdInteractionListener {

            override fun onAdShow() {
                // 广告展示时调用
                callback.onShow("")
            }

            override fun onAdVideoBarClick() {
                // 广告视频条被点击时调用
            }

            override fun onAdClose() {
                // 广告关闭时调用
            }

            override fun onVideoComplete() {
                // 视频播放完成时调用
            }

            override fun onVideoError() {
                // 视频播放失败时调用
                callback.onRewardVerify(DJXRewardAdResult(false))
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String,
                errorCode: Int,
                errorMsg: String
            ) {
            }

            /**
             * Stores validity, not just arrival. After a valid reward a later skip adds no result,
             * but after an invalid one a skip reports false again.
             */
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, rewardBundle: Bundle) {
                activity.isRewardArrived = isRewardValid
                callback.onRewardVerify(DJXRewardAdResult(isRewardValid))
            }

            override fun onSkippedVideo() {
                // 用户跳过视频播放时调用
                if (!activity.isRewardArrived){
                    callback.onRewardVerify(DJXRewardAdResult(false))
                }

            }
        }
    }

    private fun showContinuesDialog(activity:Activity, EpisodeNumSet:Int, drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, map:Map<String, Any>?, currentIndex:Int, nexIndex:Int?){
        val builder = AlertDialog.Builder(activity)
        var mMsg:String ?=null

        if (EpisodeNumSet==1){
            mMsg = String.format(Locale.getDefault(), "您已解锁第%d集", currentIndex, currentIndex +EpisodeNumSet-1)
        }else{
            mMsg = String.format(Locale.getDefault(), "您已解锁第%d-%d集", currentIndex, currentIndex +EpisodeNumSet-1)
        }

        if (nexIndex==null){
            return
        }
        var mNextMsg:String?=null

        if (EpisodeNumSet==1){
            mNextMsg = String.format(Locale.getDefault(), "再解锁第%d集", nexIndex, nexIndex +EpisodeNumSet-1)
        }else{
            mNextMsg = String.format(Locale.getDefault(), "再解锁%d-%d集", nexIndex, nexIndex +EpisodeNumSet-1)
        }
        builder.setMessage(mMsg)
            .setCancelable(false)
            .setPositiveButton(mNextMsg) { dialog, which ->
                val info = DJXDramaUnlockInfo(
                    drama.id,
                    EpisodeNumSet,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false,
                    unlockModeType = DJXUnlockModeType.UNLOCKTYPE_CONTINUES
                )
                callback.onConfirm(info)
            }
            .setNegativeButton("关闭弹窗") { dialog, id ->
                val info = DJXDramaUnlockInfo(
                    drama.id,
                    EpisodeNumSet,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false,
                    null,
                    true
                )
                callback.onConfirm(info)
                dialog.cancel()
            }

        val alert = builder.create()
        alert.show()
    }

    private fun String.toNumberList(): List<Int> {
        if (this.isEmpty()) return emptyList()
        return this.split(",").map { it.toInt() }
    }

    /**
     * Builds the config with the unlock listener and the page listener, then creates the widget
     * for drama. When drama is null, dpWidget stays null and init attaches no fragment.
     */
    private fun initWidget() {
        // 在dp页面展示时，设定当前Activity保持亮屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The config carries adMode and freeSet along with the unlock listener. Its three
        // callbacks drive every unlock of this player.
        val config = DJXDramaDetailConfig.obtain(adMode,freeSet,object : IDJXDramaUnlockListener {

            // Confirms each unlock request at once, asking for lockSet episodes unlocked by ad
            // with the default mode, after asking the ad manager to request any permission it
            // needs.
            override fun unlockFlowStart(
                drama: DJXDrama,
                callback: IDJXDramaUnlockListener.UnlockCallback,
                map: Map<String, Any>?
            ) {
                // 广告模式触发

                AppConfig.getAdManager().requestPermissionIfNecessary(this@DramaDetailActivity)
                val info = DJXDramaUnlockInfo(
                    drama.id,
                    lockSet,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false,
                    unlockModeType = DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                )
                callback.onConfirm(info)
            }

            override fun showCustomAd(
                drama: DJXDrama,
                callback: IDJXDramaUnlockListener.CustomAdCallback
            ) {
                //展示广告
                // Each ad starts with no reward, so a skip before its reward reports a failure.
                isRewardArrived = false
                // A new ad loader is created for each request and tied to this activity. The
                // RewardVideoLoader passes the result to this request's callback.
                val adSlot = AdSlot.Builder()
                    .setCodeId("YOUR_REWARD_AD_CODE_ID")
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build()
                TTAdSdk.getAdManager().createAdNative(this@DramaDetailActivity)
                    .loadRewardVideoAd(adSlot, RewardVideoLoader(callback,this@DramaDetailActivity))
            }

            // A null errCode means the unlock finished without error, and the blocking view is
            // then hidden. On any error it is left as it was.
            override fun unlockFlowEnd(
                drama: DJXDrama,
                errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
                map: Map<String, Any>?
            ) {
                DemoLogger.debugTagged(
                    TAG,
                    "unlockFlowEnd: $drama, code: $errCode, map: $map"
                )
                if (errCode == null) {
                    blockView.visibility = View.GONE
                }
            }
        })


        // Infinite scroll follows enableInfiniteScroll. Page callbacks go through
        // DramaListenerWrapper, and ad events go to AdListenerImpl.
        config.infiniteScrollEnabled(enableInfiniteScroll)
        config.listener(DramaListenerWrapper(dramaDetailListener))
        config.adListener(AdListenerImpl())

        config.hideLikeButton(true) // 不显示点赞按钮
        // With the SDK's own like and favorite buttons hidden, those controls come from
        // createCustomView's overlay.
        config.hideFavorButton(true)

        // The widget opens at the drama's own index. fromGid and enterFrom are passed along as
        // given.
        drama?.let {
            val widgetParams = DJXWidgetDramaDetailParams
                .obtain(it.id,it.index, config)
                .fromGid(fromGid.toString())
                .from(enterFrom)
            dpWidget = DJXSdk.factory().createDramaDetail(widgetParams)
        }
    }

    /**
     * Runs once per instance. It builds the widget, swaps its fragment into fl_container and moves
     * to episode ji.
     */
    private fun init() {
        if (isInited) {
            return
        }
        initWidget()

        dpWidget?.apply {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, this.fragment)
                .commit()
            this.setCurrentDramaIndex(ji)
        }

        isInited = true
    }

    /**
     * Releases the player widget after the activity's own teardown. Nothing is done when no widget
     * was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
    }
}
