/*
 * Holds the status codes of installments in a transaction, each with a label resource, a
 * receivable label, a colour resource and a flag saying whether merchants see it. Ids are given as
 * Integer and stored as Long, and a static map built after the constants resolves them by id.
 * Constants cross Parcels by ordinal. The static helpers filter the statuses shown to merchants
 * and turn status arrays into ids, labels or checked flags in the order of the array given.
 */
package br.com.cylafen.data.enums;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.saudeservice.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TransactionInstallmentStatusEnum implements Parcelable {
    PAYED(1, R.string.transaction_installment_paid, R.string.transaction_receivable_paid_on, R.color.ev_status_green, true),
    UNPAID(2, R.string.transaction_installment_unpaid, R.string.transaction_receivable_estimated_to, R.color.ev_status_light_green, true),
    /**
     * CANCELLED, ANTICIPATED, CANCEL_REQUESTED and ANALYSIS reuse their label as receivable label,
     * while the other three have a separate one, which UNPAID and ANTICIPATION_REQUESTED share.
     */
    CANCELLED(3, R.string.transaction_installment_cancelled, R.string.transaction_installment_cancelled, R.color.ev_status_red, true),
    ANTICIPATION_REQUESTED(4, R.string.transaction_installment_anticipation_requested, R.string.transaction_receivable_estimated_to, R.color.ev_status_light_green, true),
    ANTICIPATED(5, R.string.transaction_installment_anticipated, R.string.transaction_installment_anticipated, R.color.ev_status_green, true),
    /**
     * No constant has id 6, so get(6L) returns null.
     */
    CANCEL_REQUESTED(7, R.string.transaction_installment_cancel_requested, R.string.transaction_installment_cancel_requested, R.color.ev_status_light_red, true),
    /**
     * This is the only status hidden from merchants, so getShowToMerchantValues returns the other
     * six.
     */
    ANALYSIS(8, R.string.transaction_installment_analysis, R.string.transaction_installment_analysis, R.color.black_40, false);

    /**
     * The static block below fills this map after the constants are built, so every id is present
     * before get is first called.
     */
    private static final Map<Long, TransactionInstallmentStatusEnum> lookup = new HashMap<>();
    static {
        for (TransactionInstallmentStatusEnum tise : EnumSet.allOf(TransactionInstallmentStatusEnum.class)) {
            lookup.put(tise.id(), tise);
        }
    }

    private boolean showToMerchant;

    public static final Creator<TransactionInstallmentStatusEnum> CREATOR = new Creator<TransactionInstallmentStatusEnum>() {
        @Override
        public TransactionInstallmentStatusEnum createFromParcel(Parcel in) {
            // Reads the ordinal, not the id: ANALYSIS travels as 6 although its id is 8, so writer
            // and reader need the same constant order.
            return TransactionInstallmentStatusEnum.values()[in.readInt()];
        }

        @Override
        public TransactionInstallmentStatusEnum[] newArray(int size) {
            return new TransactionInstallmentStatusEnum[size];
        }
    };
    private Long id;

    private int resId;
    private int receivableResId;
    private int colorResId;

    TransactionInstallmentStatusEnum(Integer id, int resId, int receivableResId, int colorResId, boolean showToMerchant) {
        // Widens the int id to Long so it matches the Long keys of lookup.
        this.id = id.longValue();
        this.resId = resId;
        this.receivableResId = receivableResId;
        this.colorResId = colorResId;
        this.showToMerchant = showToMerchant;
    }

    public static TransactionInstallmentStatusEnum get(Long id) {
        return lookup.get(id);
    }

    public static TransactionInstallmentStatusEnum getByDesc(String description) {
        for (TransactionInstallmentStatusEnum tise : TransactionInstallmentStatusEnum.values()) {
            // Matches the constant name ignoring case, so "payed" and "PAYED" both give PAYED; a
            // null description throws NullPointerException.
            if (description.equalsIgnoreCase(tise.toString())) {
                return tise;
            }
        }
        return null;
    }

    public static List<Boolean> getCheckedBooleanList(List<TransactionInstallmentStatusEnum> list, TransactionInstallmentStatusEnum[] tises) {
        List<Boolean> result = new ArrayList<>();
        for (TransactionInstallmentStatusEnum tise : tises) {
            if (list.contains(tise)) {
                result.add(true);
            } else {
                result.add(false);
            }
        }
        return result;
    }

    public static List<Integer> getIdsList(TransactionInstallmentStatusEnum[] tises) {
        List<Integer> list = new ArrayList<>();
        for (TransactionInstallmentStatusEnum tise : tises) {
            // Narrows each Long id back to int; every id is below 10, so no value changes.
            list.add(tise.id().intValue());
        }
        return list;
    }

    // filter to the statuses that may be shown to the merchant
    public static TransactionInstallmentStatusEnum[] getShowToMerchantValues() {
        // Keeps declaration order, so the result runs from PAYED through CANCEL_REQUESTED.
        List<TransactionInstallmentStatusEnum> list = new ArrayList<>();
        for (TransactionInstallmentStatusEnum tise : TransactionInstallmentStatusEnum.values()) {
            if (tise.getShowToMerchant()) {
                list.add(tise);
            }
        }
        return list.toArray(new TransactionInstallmentStatusEnum[list.size()]);
    }

    public static List<String> geti18nStatusList(Context context, TransactionInstallmentStatusEnum[] values) {
        List<String> list = new ArrayList<>();
        for (TransactionInstallmentStatusEnum tise : values) {
            // Each label comes from the context's resources, so the list follows the device
            // language and lines up with values.
            list.add(context.getString(tise.getResId()));
        }
        return list;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getReceivableResId() {
        return receivableResId;
    }

    public int getResId() {
        return resId;
    }

    public boolean getShowToMerchant() {
        return showToMerchant;
    }

    public Long id() {
        return id;
    }

    public int describeContents() {
        return 0;
    }

    /* **************************************************************************************************** */
    /*                                                Parcelable                                            */
    /* **************************************************************************************************** */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
