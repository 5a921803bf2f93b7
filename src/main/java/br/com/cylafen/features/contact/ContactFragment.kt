/*
 * Shows the contact screen: a WhatsApp phone number, rows of opening hours and, for users the view
 * model lets edit, a chat button. onActivityCreated wires the click listeners, then observes the
 * view model's attendanceDays and whatsapp LiveData against the view lifecycle, and each emission
 * fills the hour rows or the phone text. Tapping the phone passes its displayed text to
 * openWhatsApp, which checks that the app is installed before firing a VIEW intent. The chat
 * button opens WebChatActivity. Views are looked up by id each time they are used, so these steps
 * need the fragment's view to exist.
 */
package br.com.cylafen.features.contact

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.base.BaseViewModelFragment
import app.databinding.CardSummaryBinding
import app.extensions.convertDateFormat
import app.viewmodel.ProfileViewModel
import br.com.cylafen.data.enums.AttendanceDaysEnum
import br.com.cylafen.data.remote.dto.AttendanceDaysDTO
import br.com.saudeservice.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ContactFragment : BaseViewModelFragment<CardSummaryBinding, ProfileViewModel>(ProfileViewModel::class) {

    override val layoutId: Int = R.layout.fragment_contact

    /**
     * The lookup runs on each access, so it must come after the view exists, and finds the current
     * view's button.
     */
    private val chatButton get() =
        view?.findViewById<FloatingActionButton>(R.id.fab_chat)


    /**
     * Hands the view model to the data-binding layout so its expressions can read it.
     */
    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Only called when viewModel.canEdit() is true; otherwise the button keeps whatever visibility
     * the layout gives it.
     */
    private fun setupChatButton() {
        chatButton!!.visibility = View.VISIBLE
        chatButton!!.setOnClickListener(::onChatClicked)
    }

    /**
     * When the view model reports the WhatsApp package missing, this shows a short toast and
     * returns. Otherwise the phone string is put unchanged into the send URL's phone parameter and
     * opened with a VIEW intent.
     */
    fun openWhatsApp(phone: String?) {
        if (!viewModel.isPackageInstalled("com.whatsapp")) {
            Toast.makeText(activity, getString(R.string.contact_whatsapp_error), Toast.LENGTH_SHORT).show()
            return
        }
        val sendIntent = Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=$phone"))
        startActivity(sendIntent)
    }

    /**
     * The number is whatever text_phone currently shows, which onPhoneChanged sets from the
     * whatsapp LiveData.
     */
    private fun onPhoneClicked(view: View) {
        openWhatsApp((view as TextView).text.toString())
    }

    private fun onChatClicked(view: View) {
        // The event is logged with no parameters before the chat activity starts.
        AnalyticsTracker.logEvent("chat_enter", null)
        startActivity(Intent(activity, WebChatActivity::class.java))
    }

    private fun onOpeningDaysChanged(list: ArrayList<AttendanceDaysDTO>) {
        showOpeningHours(list)
    }

    private fun onPhoneChanged(text: String?) {
        view?.findViewById<TextView>(R.id.text_phone)!!.text = text
    }

    /**
     * Adds one business_hours_item row per list entry to opening_layout. That container is
     * searched in the whole activity rather than in this fragment's view, and when it is absent
     * nothing is drawn.
     */
    private fun showOpeningHours(list: ArrayList<AttendanceDaysDTO>) {
        activity?.let { context ->
            val container = context.findViewById<LinearLayout>(R.id.opening_layout)

            container?.let {
                list.forEach {
                    var itemHour: View

                    // Consecutive days are shown as a range, other days are listed one by one
                    if (viewModel.isConsecutiveDays(it.daysList) && it.daysList.size > 1) {
                        // A range needs at least two days and is built only from the first and
                        // last entries of daysList, so any days in between are not named.
                        itemHour = LayoutInflater.from(context)
                            .inflate(R.layout.business_hours_item, container, false)
                        itemHour.findViewById<TextView>(R.id.days_open).text = String.format(
                            context.getString(R.string.contact_opening_days_week),
                            context.getString(AttendanceDaysEnum.getById(it.daysList!![0]).resId()),
                            context.getString(
                                AttendanceDaysEnum.getById(
                                    it.daysList!![it.daysList!!.size - 1]
                                ).resId()
                            )
                        )
                        // Both times are converted from the HH:mm:ss form before being placed into
                        // the week-hours template.
                        itemHour.findViewById<TextView>(R.id.hours_open).text = String.format(
                            context.getString(R.string.contact_opening_hours_week),
                            it.beginTime.convertDateFormat("HH:mm:ss", "HH'h':mm"),
                            it.endTime.convertDateFormat("HH:mm:ss", "HH'h':mm")
                        )
                        container.addView(itemHour)
                    } else {
                        val days = StringBuffer()
                        // A single day is written on its own, with no separators.
                        if (it.daysList!!.size == 1) {
                            days.append(context.getString(AttendanceDaysEnum.getById(it.daysList!![0]).resId()))
                        } else {
                            // For days a, b, c the loop writes a, the comma text, b, then the
                            // "and" text and c. For two days it writes a, "and", b. A comma
                            // follows index i only while i + 1 is not the last index, so the last
                            // pair is always joined by "and".
                            for (i in it.daysList!!.indices) {
                                if (i != it.daysList!!.size - 1) {
                                    days.append(
                                        context.getString(
                                            AttendanceDaysEnum.getById(it.daysList!![i]).resId()
                                        )
                                    )

                                    if (i + 1 < it.daysList!!.size - 1) {
                                        days.append(context.getString(R.string.contact_comma))
                                    }
                                } else days.append(context.getString(R.string.contact_and))
                                    .append(
                                        context.getString(
                                            AttendanceDaysEnum.getById(it.daysList!![i]).resId()
                                        )
                                    )
                            }
                        }
                        // Unlike the range branch, which uses a format template, this hours text
                        // is built by concatenating the from and to strings around the converted
                        // times.
                        val hour = context.getString(R.string.contact_from_time) +
                                it.beginTime.convertDateFormat("HH:mm:ss", "HH'h':mm") +
                                context.getString(R.string.contact_to_time) +
                                it.endTime.convertDateFormat("HH:mm:ss", "HH'h':mm")
                        itemHour = LayoutInflater.from(context)
                            .inflate(R.layout.business_hours_item, container, false)
                        itemHour.findViewById<TextView>(R.id.days_open).text = days.toString()
                        itemHour.findViewById<TextView>(R.id.hours_open).text = hour
                        container.addView(itemHour)
                    }
                }
            }
        }
    }

    /**
     * Views are reached through view here, so this must run after the view is created. super is
     * called last, after the listeners and observers are set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The white panel is hidden when text_message is null or blank at this moment. Later
        // changes to that text don't re-run this check.
        view?.findViewById<RelativeLayout>(R.id.white_panel_layout)!!.let {
            val displayText: CharSequence? = view?.findViewById<TextView>(R.id.text_message)!!.text
            when {
                displayText.isNullOrBlank() -> it.visibility = View.GONE
                else -> it.visibility = View.VISIBLE
            }
        }
        view?.findViewById<TextView>(R.id.text_phone)!!.setOnClickListener(this::onPhoneClicked)

        if (viewModel.canEdit()) {
            setupChatButton()
        }

        viewModel.apply {
            // Both observers are bound to viewLifecycleOwner, so they are removed together with
            // the fragment's view.
            attendanceDays.observe(viewLifecycleOwner) { data ->
                onOpeningDaysChanged(data)
            }
            whatsapp.observe(viewLifecycleOwner) { phone ->
                onPhoneChanged(phone)
            }
        }
        super.onActivityCreated(savedInstanceState)
    }
}
