/*
 * Builds the supplier payments summary sentence from a paid sum, a to-be-paid sum, an optional
 * selected period and an optional supplier name. buildPaymentsSummary chooses string resources by
 * the kind of period (none, a custom date range, or a named period) and by which sums are
 * positive. It appends them to one SpannableStringBuilder, and after a sentence about a single sum
 * it adds appendSuppliersCount's plural ending. Sentences that cover both sums come from plural
 * resources that already take the supplier argument, so they get no ending. When nothing was
 * appended, a zero-amount string is returned instead.
 */
package app.payments2

import app.extensions.convertDateFormat
import android.text.SpannableStringBuilder
import app.extensions.CurrencyFormatter2
import app.extensions.getHtmlString
import br.com.cylafen.CylaFen
import br.com.cylafen.data.enums.DatePeriod
import br.com.cylafen.data.enums.DatePeriodEnum
import br.com.cylafen.data.remote.dto.PaymentsSumsDto
import br.com.saudeservice.R
import java.math.BigDecimal

/**
 * app is the only source of text, used both for Resources lookups and for getString.
 */
class PaymentsSummaryBuilder(
    private val app: CylaFen,
) {
    /**
     * count only picks the plural form, and supplier fills the format argument, so callers pass
     * the same 1-or-2 value computed in buildPaymentsSummary.
     */
    private fun appendSuppliersCount(
        builder: SpannableStringBuilder,
        count: Int,
        supplier: String?,
    ) {
        builder.append(
            app.resources.getQuantityString(
                R.plurals.supplier_payments_end,
                count,
                supplier,
            ),
        )
    }

    fun buildPaymentsSummary(paymentsSumsDto: PaymentsSumsDto, lastSelectedPeriod: DatePeriod<DatePeriodEnum>?, supplier: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder("")

        // A named supplier selects quantity 1 and no supplier selects 2. The value only picks a
        // resource form and does not count suppliers.
        val plural = if (supplier == null) 2 else 1

        // Only strictly positive sums count as present, so zero or negative sums behave as if they
        // were absent.
        val hasPaid = paymentsSumsDto.paidSum > BigDecimal.ZERO
        val hasToBePaid = paymentsSumsDto.toBePaidSum > BigDecimal.ZERO

        when (lastSelectedPeriod) {
            // With no period chosen, both sums together use the combined generic plural; a single
            // sum uses its own sentence followed by the supplier ending.
            null -> {
                if (hasPaid && hasToBePaid) {
                    builder.append(
                        app.resources.getQuantityString(
                            R.plurals.supplier_payments_generic_full,
                            plural,
                            CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                            CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                            supplier,
                        ),
                    )
                } else if (hasPaid) {
                    builder.append(app.resources.getHtmlString(R.string.supplier_payments_generic_paid, CurrencyFormatter2.format(paymentsSumsDto.paidSum)))
                    appendSuppliersCount(builder, plural, supplier)
                } else if (hasToBePaid) {
                    builder.append(app.resources.getHtmlString(R.string.supplier_payments_generic_upaid, CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum)))
                    appendSuppliersCount(builder, plural, supplier)
                }
            }

            is DatePeriod.CustomPeriod -> {
                // The string must hold two timestamps joined by ';'. Without a ';' only one
                // element exists, and dates[1] throws IndexOutOfBoundsException.
                val dates = lastSelectedPeriod.dates.split(";")
                val from = (dates[0]).convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy")
                val until = (dates[1]).convertDateFormat("dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy")

                // The time is dropped before comparing, so two timestamps on the same day with
                // different times compare equal and take the single-day branch below.
                if (from != until) {
                    if (hasPaid && hasToBePaid) {
                        builder.append(
                            app.resources.getQuantityString(
                                R.plurals.supplier_payments_period_full,
                                plural,
                                from,
                                until,
                                CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                                CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                                supplier,
                            ),
                        )
                    } else if (hasPaid) {
                        builder.append(
                            app.resources.getHtmlString(R.string.supplier_payments_period_paid,
                                from,
                                until,
                                CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                            ),
                        )
                        appendSuppliersCount(builder, plural, supplier)
                    } else if (hasToBePaid) {
                        builder.append(
                            app.resources.getHtmlString(R.string.supplier_payments_period_unpaid,
                                from,
                                until,
                                CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                            ),
                        )
                        appendSuppliersCount(builder, plural, supplier)
                    }
                } else {
                    // In the single-day case the paid sum wins: when both sums are positive only
                    // the paid sentence is written, unlike TODAY, which writes both.
                    if (hasPaid) {
                        builder.append(
                            app.getString(
                                R.string.supplier_payments_day_paid,
                                from,
                                CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                            ),
                        )
                        appendSuppliersCount(builder, plural, supplier)
                    } else if (hasToBePaid) {
                        builder.append(
                            app.getString(
                                R.string.supplier_payments_day_unpaid,
                                from,
                                CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                            ),
                        )
                        appendSuppliersCount(builder, plural, supplier)
                    }
                }
            }

            is DatePeriod.PeriodByEnum -> {
                // Each named period reports what fits it: future periods show the to-be-paid sum
                // and past periods the paid sum. TODAY checks both sums independently, and
                // CURRENT_MONTH makes the same three-way choice as the case with no period.
                when (lastSelectedPeriod.period) {
                    DatePeriodEnum.NEXT30DAYS,
                    DatePeriodEnum.NEXT7DAYS,
                    -> {
                        // A positive paid sum is ignored here, so if only paid money exists the
                        // builder stays blank and the zero-amount string is used.
                        if (paymentsSumsDto.toBePaidSum > BigDecimal.ZERO) {
                            // periodName is a string resource id on the enum; it is resolved here
                            // into the text placed in the sentence.
                            val periodName = app.getString(lastSelectedPeriod.period.periodName)
                            builder.append(
                                app.getString(
                                    R.string.supplier_payments_future,
                                    periodName,
                                    CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        }
                    }

                    DatePeriodEnum.TODAY -> {
                        // The two checks are independent. When both sums are positive, two
                        // sentences are appended, each followed by its own supplier ending.
                        if (paymentsSumsDto.paidSum > BigDecimal.ZERO) {
                            builder.append(
                                app.getString(
                                    R.string.supplier_payments_today_paid,
                                    CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        }
                        if (paymentsSumsDto.toBePaidSum > BigDecimal.ZERO) {
                            builder.append(
                                app.getString(
                                    R.string.supplier_payments_today_unpaid,
                                    CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        }
                    }

                    DatePeriodEnum.CURRENT_MONTH -> {
                        if (hasPaid && hasToBePaid) {
                            builder.append(
                                app.resources.getQuantityString(
                                    R.plurals.supplier_payments_current_month_full,
                                    plural,
                                    CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                                    CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                                    supplier,
                                ),
                            )
                        } else if (hasPaid) {
                            builder.append(
                                app.resources.getHtmlString(R.string.supplier_payments_current_month_paid,
                                    CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        } else if (hasToBePaid) {
                            builder.append(
                                app.resources.getHtmlString(R.string.supplier_payments_current_month_unpaid,
                                    CurrencyFormatter2.format(paymentsSumsDto.toBePaidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        }
                    }

                    DatePeriodEnum.LAST30DAYS,
                    DatePeriodEnum.LAST7DAYS,
                    -> {
                        // This mirrors the future case: only a positive paid sum produces text,
                        // and a to-be-paid sum alone falls through to the zero-amount fallback.
                        if (paymentsSumsDto.paidSum > BigDecimal.ZERO) {
                            val periodName = app.getString(lastSelectedPeriod.period.periodName)
                            builder.append(
                                app.getString(
                                    R.string.supplier_payments_past,
                                    periodName,
                                    CurrencyFormatter2.format(paymentsSumsDto.paidSum),
                                ),
                            )
                            appendSuppliersCount(builder, plural, supplier)
                        }
                    }
                }
            }
        }

        // This catches every path that appended nothing, for example both sums at 0 with any
        // period, or NEXT7DAYS with only a paid sum.
        if (builder.isBlank()) {
            builder.append(
                app.getString(
                    R.string.supplier_amount_zero,
                ),
            )
        }

        return builder
    }
}
