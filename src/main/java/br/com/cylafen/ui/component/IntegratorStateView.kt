/*
 * Shows a client connection status as a message and an animated vector image, with an optional
 * cancel button and an optional hint line. The hint asks the user to wait or to try again,
 * depending on a stored integrator-in-use flag. showStatus swaps the drawable and, for repeating
 * statuses, registers one shared callback that restarts whichever drawable is current when an
 * animation ends. After setAcquirerClickListener, tapping the view shows the wait message and
 * starts CheckOfflineBufferService for that acquirer, unless the flag marks the integrator as in
 * use. Construction inflates the layout and shows CONNECTING.
 */
package br.com.cylafen.ui.component

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.extensions.getBooleanPreference
import app.res.IdResources
import br.com.cylafen.data.enums.AcquirerEnum
import br.com.cylafen.data.enums.ClientStatusEnum
import br.com.cylafen.data.service.CheckOfflineBufferService
import com.google.android.material.button.MaterialButton

class IntegratorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0
) : FrameLayout(context,attrs,defStyleAttr)  {

    /**
     * Built once and reused across drawables, so it can be registered on each new drawable and
     * cleared from the old one.
     */
    private val animationCallback by lazy { createAnimationCallback() }

    /**
     * The lookups run on first use, after init has inflated the layout, so the children already
     * exist.
     */
    private val infoMsgImageView : ImageView by lazy { findViewById<ImageView>(IdResources.infoMsgImage) }
    private val infoMsgTextView : TextView by lazy { findViewById<TextView>(IdResources.infoMsgText) }
    private val infoAdditionalMsgTextView : TextView by lazy { findViewById<TextView>(IdResources.infoAdditionalMsgText)}

    private val cancelButton: MaterialButton by lazy { findViewById<MaterialButton>(IdResources.cancelButton) }
    /**
     * The animation callback restarts whatever this field holds, not the drawable that reported
     * its end.
     */
    var animatedDrawable: AnimatedVectorDrawableCompat? = null
    init {
        inflate(context, br.com.saudeservice.R.layout.layout_integrator_state,this)
        // Runs during construction, which works because inflate has already added the views the
        // lazy lookups need.
        showStatus(ClientStatusEnum.CONNECTING)
    }

    fun showStatus(status : ClientStatusEnum) {
        infoMsgTextView.text = context?.getString(status.resId())
        // Detaches the callback from the outgoing drawable so its end cannot restart the new one.
        animatedDrawable?.clearAnimationCallbacks()
        // If creation fails this is null, and the safe calls below then skip registering and
        // starting.
        animatedDrawable = AnimatedVectorDrawableCompat.create(context, status.drawableId())
        infoMsgImageView.setImageDrawable(animatedDrawable)
        animatedDrawable?.clearAnimationCallbacks()
        if (status.repeatAnimation()) {
            animatedDrawable?.registerAnimationCallback(animationCallback)
        }
        animatedDrawable?.start()
    }

    fun setCancelVisible(visible : Boolean) {
        cancelButton.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun createAnimationCallback() : Animatable2Compat.AnimationCallback {
        // Restarts on the main looper after the end callback has returned, not from inside it.
        val handler = Handler(Looper.getMainLooper())
        return object :
            Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                handler.post {
                    animatedDrawable?.start()
                }
            }
        }
    }

    fun setAdditionalMsgVisible(visible: Boolean) {
        if (visible) {
            if (context.getBooleanPreference(
                    "br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE",
                    false
                )
            ) {
                // With the flag true the hint says to wait; with it false or absent it says to try
                // again.
                infoAdditionalMsgTextView.setText(br.com.saudeservice.R.string.message_pinpad_error_wait)
            } else {
                infoAdditionalMsgTextView.setText(br.com.saudeservice.R.string.message_pinpad_error_try_again)
            }
            infoAdditionalMsgTextView.visibility = View.VISIBLE
        } else if (!visible) {
            infoAdditionalMsgTextView.visibility = View.GONE
            // Hiding the hint also drops the view's click listener, so a tap no longer starts the
            // offline buffer service.
            setOnClickListener(null)
        }
    }

    fun setAcquirerClickListener(acquirer: AcquirerEnum) {
        super.setOnClickListener {
            // The text switches to the wait message on every tap, even when the service below is
            // not started.
            infoAdditionalMsgTextView.setText(br.com.saudeservice.R.string.message_pinpad_error_wait)
            startOfflineBufferService(acquirer)
        }
    }

    fun startOfflineBufferService(ae : AcquirerEnum) {
        // Starts the service only when the flag is false or has never been stored.
        if (!context.getBooleanPreference("br.com.cylafen.PREFERENCE_INTEGRATOR_IN_USE", false)) {
            val intent = Intent(context, CheckOfflineBufferService::class.java)
            intent.putExtra(
                "br.com.cylafen.INTENT_ACQUIRER",
                ae
            )
            context.startService(intent)
        }
    }

}
