/*
 * Defines the merchant-facing transaction statuses, each with an id, a label string resource and a
 * color resource, and is passed between Android components as a Parcelable by its ordinal. Static
 * helpers look a status up by name, id or label resource. They also turn an array of statuses into
 * parallel lists of ids, localized labels or checked flags. The ids skip numbers such as 7 to 11
 * and 13, matching the ids of the corresponding TransactionStatusEnum constants.
 */
package br.com.cylafen.data.enums;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.saudeservice.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public enum TransactionStatusMerchantEnum implements Parcelable {

    APPROVED(1, R.string.transaction_approved, R.color.ev_status_green),
    COMPLETE(2, R.string.transaction_complete, R.color.ev_status_green),
    DISAPPROVED(3, R.string.transaction_disapproved, R.color.ev_status_red),
    INCOMPLETE(4, R.string.transaction_incomplete, R.color.ev_status_red),
    CANCELLED(5, R.string.transaction_cancelled, R.color.ev_status_red),
    CANCEL_REQUESTED(6, R.string.transaction_cancel_requested, R.color.ev_status_yellow),
    PARTIALLY_CANCELLED(12, R.string.transaction_partially_cancelled, R.color.ev_status_yellow),
    INVITATION_SENT(14, R.string.transaction_invitation_sent, R.color.ev_status_yellow),
    BLOCKED(16, R.string.transaction_blocked, R.color.ev_status_red),
    CONTESTED_SALE(17, R.string.transaction_contested_sale, R.color.ev_status_red)
    ;

    /**
     * Reads back the ordinal written by writeToParcel and indexes values() with it, so reordering
     * or inserting constants changes what an already written parcel decodes to.
     */
    public static final Creator<TransactionStatusMerchantEnum> CREATOR = new Creator<TransactionStatusMerchantEnum>() {

        @Override
        public TransactionStatusMerchantEnum createFromParcel(Parcel source) {
            return TransactionStatusMerchantEnum.values()[source.readInt()];
        }

        @Override
        public TransactionStatusMerchantEnum[] newArray(int size) {
            return new TransactionStatusMerchantEnum[size];
        }

    };

    private Integer id;
    private int resId;
    private int color;

    TransactionStatusMerchantEnum(Integer id, int resId, int color){
        this.id     = id;
        this.resId = resId;
        this.color = color;
    }

    /**
     * Returns null both for a null name and for a name that matches no constant exactly, since
     * valueOf is case-sensitive and its IllegalArgumentException is caught.
     */
    public static TransactionStatusMerchantEnum byName(String name){

        if(name == null) return null;

        try{
            return valueOf(name);
        } catch (IllegalArgumentException e){
            return null;
        }

    }

    public static TransactionStatusMerchantEnum getById(Integer id){

        for(TransactionStatusMerchantEnum tsme: EnumSet.allOf(TransactionStatusMerchantEnum.class)){
            if(id.equals(tsme.id())) {
                return tsme;
            }
        }

        return null;
    }

    /**
     * Matches on the label string resource. resId must be non-null, and the first match in
     * declaration order wins.
     */
    public static TransactionStatusMerchantEnum getByResId(Integer resId){

        for(TransactionStatusMerchantEnum tsme: EnumSet.allOf(TransactionStatusMerchantEnum.class)){
            if(resId.equals(tsme.getResId())) {
                return tsme;
            }
        }

        return null;
    }

    /**
     * Builds one flag per entry of allStatus, in the same order, set to true when checkedStatus
     * contains that entry. For example, allStatus [APPROVED, COMPLETE] with checkedStatus
     * [COMPLETE] gives [false, true].
     */
    public static List<Boolean> getCheckedBooleanList(List<TransactionStatusMerchantEnum> checkedStatus, TransactionStatusMerchantEnum[] allStatus){

        List<Boolean> checkedList = new ArrayList<>();
        for (TransactionStatusMerchantEnum tsme : allStatus) {

            if(checkedStatus.contains(tsme)){
                checkedList.add(true);
            } else {
                checkedList.add(false);
            }
        }

        return checkedList;
    }

    public static List<Integer> getIdsList(TransactionStatusMerchantEnum[] allStatuses) {

        List<Integer> statuses = new ArrayList<>();
        for (TransactionStatusMerchantEnum transactionStatusMerchantEnum : allStatuses){
            statuses.add(transactionStatusMerchantEnum.id());
        }

        return statuses;
    }

    /**
     * Resolves each label resource through the context, so the returned strings follow the device
     * locale and keep the order of allStatuses.
     */
    public static List<String> geti18nStatusList(Context context, TransactionStatusMerchantEnum[] allStatuses) {

        List<String> statuses = new ArrayList<>();

        for (TransactionStatusMerchantEnum status : allStatuses) {
            statuses.add(context.getString(status.getResId()));
        }
        return statuses;
    }

    public int getColor() {
        return color;
    }

    public int getResId(){
        return resId;
    }

    public Integer id() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
