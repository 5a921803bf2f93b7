/*
 * Pairs each receivables sort option with a menu item id, a merchant payment field and a
 * direction. getById resolves a selected menu id to its option, whose getOrderBy and getDirection
 * then drive the search order.
 */
package br.com.cylafen.data.enums;

import br.com.saudeservice.R;

import java.util.EnumSet;

/**
 * <p>
 * Defines the order fields for search Transaction Receivables UI.
 * </p>
 */
public enum TransactionReceivablesOrderEnum {

    /**
     * Unlike the transaction ordering, these options carry no label string id, and date ordering
     * uses the estimated date field.
     */
    LOWER_ESTIMATED_DATE(R.id.menu_order_lower_date, OrderMerchantPaymentEnum.dateEstimated, DirectionEnum.ASC),
    HIGHER_ESTIMATED_DATE(R.id.menu_order_higher_date, OrderMerchantPaymentEnum.dateEstimated, DirectionEnum.DESC),
    HIGHER_VALUE(R.id.menu_order_higher_value, OrderMerchantPaymentEnum.value, DirectionEnum.DESC),
    LOWER_VALUE(R.id.menu_order_lower_value, OrderMerchantPaymentEnum.value, DirectionEnum.ASC),
    NAME_ASC(R.id.menu_order_name_asc, OrderMerchantPaymentEnum.clientName, DirectionEnum.ASC),
    NAME_DESC(R.id.menu_order_name_desc, OrderMerchantPaymentEnum.clientName, DirectionEnum.DESC);

    private int id;
    private OrderMerchantPaymentEnum orderBy;
    private DirectionEnum directionEnum;

    TransactionReceivablesOrderEnum(int id, OrderMerchantPaymentEnum orderBy, DirectionEnum directionEnum) {
        this.id = id;
        this.orderBy = orderBy;
        this.directionEnum = directionEnum;
    }

    /**
     * Does a linear scan in declaration order and returns null when id matches no option, for
     * example an id from an unrelated menu item.
     */
    public static TransactionReceivablesOrderEnum getById(int id){
        for(TransactionReceivablesOrderEnum toe: EnumSet.allOf(TransactionReceivablesOrderEnum.class)){
            if(id == toe.getId()) {
                return toe;
            }
        }

        return null;
    }

    public DirectionEnum getDirection() {
        return directionEnum;
    }

    public int getId() {
        return id;
    }

    public OrderMerchantPaymentEnum getOrderBy() {
        return orderBy;
    }

}
