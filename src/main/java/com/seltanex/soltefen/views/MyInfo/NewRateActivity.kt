/*
 * Runs a five-star rating screen. initActivityBaseView wires the stars and buttons and reads the
 * "from" extra into fromWhere, which every statistics event sends along. Tapping a star stores a 1
 * to 5 rating, relabels the confirm button and animates the stars up to that rating. Confirm and
 * skip both post UserRatedEvent and a sticky DismissRateHintEvent, set the marked state and
 * finish. Only confirm hands the rating to RateHelper.
 */
package com.seltanex.soltefen.views.MyInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.NewRateActivityBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.views.MyInfo.event.DismissRateHintEvent
import com.seltanex.soltefen.views.MyInfo.event.UserRatedEvent
import com.seltanex.soltefen.views.mice2020.helper.RateHelper
import org.greenrobot.eventbus.EventBus

class NewRateActivity : BaseActivityV2() {
    private val binding: NewRateActivityBinding by lazy { NewRateActivityBinding.inflate(layoutInflater) }
    /**
     * Holds star1 to star5 in this order, because clickStar treats index i as star i+1 when
     * filling up to the rating.
     */
    var stars: Array<ImageView>? = null
    /**
     * Stays 0 until a star is tapped.
     */
    var rate = 0
    var fromWhere: String? = null
    override fun initActivityBaseView() {
        setContentView(binding.root)
        binding.newRateConfirmBtn.setOnClickListener { v: View? -> clickConfirmBtn() }
        binding.newRateSkipBtn.setOnClickListener { v: View? -> clickSkipBtn() }
        binding.newRateBack.setOnClickListener { onBackPressed() }
        val topImage = binding.topImage
        // INVISIBLE rather than GONE, so the image still takes up its layout space.
        topImage.visibility = if (DeviceUtils.isJapan()) View.INVISIBLE else View.VISIBLE
        // Moves the back button below the status bar, which loadDataOnCreate makes transparent.
        ViewHelper.resetLayoutParams(binding.newRateBack).setTopMargin(DeviceUtils.statusBarHeight).requestLayout()
        stars = arrayOf<ImageView>(binding.newRateStar1, binding.newRateStar2, binding.newRateStar3, binding.newRateStar4, binding.newRateStar5)
        for (star in stars!!) {
            // Each listener captures its own star, and clickStar then picks the rating from that
            // view's id.
            star.setOnClickListener { v: View? -> clickStar(star) }
        }
        fromWhere = intent.getStringExtra("from")
    }

    override fun loadDataOnCreate() {
        hideActionBar()
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).navigationBarEnable(false).init()
        THStatisticsUtils.recordEventOnlyToFB("enter_rating_page", "from", fromWhere)
        // For this source the skip button is removed, so the screen can be left only by confirming
        // or going back.
        if ("feedback_with_new_user" == fromWhere) {
            binding.newRateSkipBtn.visibility = View.GONE
        }
    }

    /**
     * Example: tapping star 3 sets rate to 3. Because 3 is not above 3, the button reads
     * send_feedback. Indices 0 to 2 then animate to selected, and indices 3 and 4 reset at once to
     * unselected.
     */
    fun clickStar(v: View) {
        when (v.id) {
            R.id.new_rate_star1 -> rate = 1
            R.id.new_rate_star2 -> rate = 2
            R.id.new_rate_star3 -> rate = 3
            R.id.new_rate_star4 -> rate = 4
            R.id.new_rate_star5 -> rate = 5
        }
        val newRateConfirmBtn = binding.newRateConfirmBtn
        newRateConfirmBtn.setText(if (rate > 3) R.string.submit else R.string.send_feedback)
        newRateConfirmBtn.visibility = View.VISIBLE
        for (i in 0..4) {
            if (i < rate) {
                starAnim(i, stars!![i])
            } else {
                stars!![i].setImageResource(R.drawable.rate_star_unselected)
            }
        }
    }

    /**
     * The swap to the selected image is delayed by 50 ms per index, so index 2 starts at 100 ms
     * and the stars fill one after another.
     */
    fun starAnim(index: Int, v: ImageView) {
        v.animate().cancel()
        val animation = AnimationUtils.loadAnimation(this, R.anim.scale_and_back)
        v.postDelayed({
            v.setImageResource(R.drawable.rate_star_selected)
            v.startAnimation(animation)
        }, index * 50.toLong())
    }

    /**
     * The sticky post keeps DismissRateHintEvent for subscribers that register later. The rating
     * goes both to statistics as text and to RateHelper as a float.
     */
    fun clickConfirmBtn() {
        THStatisticsUtils.recordEventOnlyToFB("rate_submit", "count", rate.toString(), "from", fromWhere)
        EventBus.getDefault().post(UserRatedEvent())
        EventBus.getDefault().postSticky(DismissRateHintEvent())
        RateHelper.jumpWithRate(this, rate.toFloat(), fromWhere)
        UserServerFactory.setMarkedState(true)
        finish()
    }

    /**
     * Same events as confirm, but the marked state is set to false and RateHelper is never called.
     */
    fun clickSkipBtn() {
        THStatisticsUtils.recordEventOnlyToFB("rate_skip", "from", fromWhere)
        EventBus.getDefault().post(UserRatedEvent())
        EventBus.getDefault().postSticky(DismissRateHintEvent())
        UserServerFactory.setMarkedState(false)
        finish()
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {}
    override fun onCreateBase(): Int {
        return 0
    }

    companion object {
        /**
         * Puts the "from" extra that initActivityBaseView reads back into fromWhere.
         */
        fun getIntent(context: Context, fromWhere: String): Intent {
            val intent = Intent(context, NewRateActivity::class.java)
            intent.putExtra("from", fromWhere)
            return intent
        }

        fun launchActivity(context: Context, fromWhere: String) {
            context.startActivity(getIntent(context, fromWhere))
        }
    }
}
