/*
 * Holds sale status codes from data, each with a label string resource and a status colour
 * resource in green, yellow or red. Constants cross Android Parcels by ordinal. The static helpers
 * turn arrays of statuses into id lists, label lists and checked flags that line up index by index
 * with the array passed in.
 */
package br.com.cylafen.data.enums;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.saudeservice.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public enum InstallmentStatusEnum implements Parcelable {
    APPROVED(1, R.string.transaction_approved, R.color.ev_status_green),
    COMPLETE(2, R.string.transaction_complete, R.color.ev_status_green),
    DISAPPROVED(3, R.string.transaction_disapproved, R.color.ev_status_red),
    INCOMPLETE(4, R.string.transaction_incomplete, R.color.ev_status_red),
    CANCELLED(5, R.string.transaction_cancelled, R.color.ev_status_red),
    CANCEL_REQUESTED(6, R.string.transaction_cancel_requested, R.color.ev_status_yellow),
    /**
     * The ids skip numbers: 7 to 11, 13 and 15 have no constant, so getById returns null for them.
     */
    PARTIALLY_CANCELLED(12, R.string.transaction_partially_cancelled, R.color.ev_status_yellow),
    INVITATION_SENT(14, R.string.transaction_invitation_sent, R.color.ev_status_yellow),
    BLOCKED(16, R.string.transaction_blocked, R.color.ev_status_red),
    CONTESTED_SALE(17, R.string.transaction_contested_sale, R.color.ev_status_red);

    public static final Creator<InstallmentStatusEnum> CREATOR = new Creator<InstallmentStatusEnum>() {
        @Override
        public InstallmentStatusEnum createFromParcel(Parcel in) {
            // Reads back the ordinal written by writeToParcel, not the id, so writer and reader
            // need the same constant order; e.g. PARTIALLY_CANCELLED travels as 6 although its id
            // is 12. An ordinal outside 0 to 9 throws ArrayIndexOutOfBoundsException.
            return InstallmentStatusEnum.values()[in.readInt()];
        }

        @Override
        public InstallmentStatusEnum[] newArray(int size) {
            return new InstallmentStatusEnum[size];
        }
    };
    private Integer id;
    private int resId;
    private int color;

    InstallmentStatusEnum(Integer id, int resId, int color) {
        this.id = id;
        this.resId = resId;
        this.color = color;
    }

    public static InstallmentStatusEnum getById(Integer id) {
        for (InstallmentStatusEnum ise : EnumSet.allOf(InstallmentStatusEnum.class)) {
            // Calls equals on the argument, so a null id throws NullPointerException instead of
            // returning null.
            if (id.equals(ise.id())) {
                return ise;
            }
        }

        return null;
    }

    public static InstallmentStatusEnum getByResId(Integer resId) {
        for (InstallmentStatusEnum ise : EnumSet.allOf(InstallmentStatusEnum.class)) {
            // Matches on the label resource. Every constant has a distinct label, so at most one
            // constant matches, and a null argument throws.
            if (resId.equals(ise.getResId())) {
                return ise;
            }
        }

        return null;
    }

    /**
     * Returns one flag per entry of ises, in the same order, set to true when that status is in
     * list; e.g. list [APPROVED] and ises [APPROVED, COMPLETE] give [true, false].
     */
    public static List<Boolean> getCheckedBooleanList(List<InstallmentStatusEnum> list, InstallmentStatusEnum[] ises) {
        List<Boolean> result = new ArrayList<>();
        for (InstallmentStatusEnum ise : ises) {
            if (list.contains(ise)) {
                result.add(true);
            } else {
                result.add(false);
            }
        }
        return result;
    }

    public static List<Integer> getIdsList(InstallmentStatusEnum[] ises) {
        List<Integer> list = new ArrayList<>();
        for (InstallmentStatusEnum ise : ises) {
            list.add(ise.id());
        }
        return list;
    }

    public static List<String> geti18nStatusList(Context context, InstallmentStatusEnum[] values) {
        List<String> list = new ArrayList<>();
        for (InstallmentStatusEnum ise : values) {
            // Resolves each label through the context, so the resulting list follows the device
            // language.
            list.add(context.getString(ise.getResId()));
        }
        return list;
    }

    public int getColor() {
        return color;
    }

    public int getResId() {
        return resId;
    }

    public Integer id() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /* **************************************************************************************************** */
    /*                                                Parcelable                                            */
    /* **************************************************************************************************** */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ordinal());
    }
}
