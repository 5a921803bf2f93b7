/*
 * Maps each sort option of a transaction list menu to its menu item id, its label string id, the
 * field to sort on and the direction. getById turns a tapped menu id back into its option, and the
 * two getters then supply the query's field and direction.
 */
package br.com.cylafen.data.enums;

import br.com.saudeservice.R;

import java.util.EnumSet;

public enum TransactionOrderEnum {

    LATEST(R.id.menu_order_latest, R.string.menu_order_latest, OrderByEnum.date, DirectionEnum.DESC),
    OLDER(R.id.menu_order_older, R.string.menu_order_older, OrderByEnum.date, DirectionEnum.ASC),
    HIGHER_VALUE(R.id.menu_order_higher_value, R.string.menu_order_higher_value, OrderByEnum.value, DirectionEnum.DESC),
    LOWER_VALUE(R.id.menu_order_lower_value, R.string.menu_order_lower_value, OrderByEnum.value, DirectionEnum.ASC),
    NAME_ASC(R.id.menu_order_name_asc, R.string.menu_order_name_asc, OrderByEnum.name, DirectionEnum.ASC),
    NAME_DESC(R.id.menu_order_name_desc, R.string.menu_order_name_desc, OrderByEnum.name, DirectionEnum.DESC);

    private int id;
    private int stringId;
    private OrderByEnum orderBy;
    private DirectionEnum directionEnum;

    TransactionOrderEnum(int id, int stringId, OrderByEnum orderBy, DirectionEnum directionEnum) {
        this.id = id;
        this.stringId = stringId;
        this.orderBy = orderBy;
        this.directionEnum = directionEnum;
    }

    /**
     * Scans the constants in declaration order and returns the first whose menu id equals id. It
     * returns null when none matches, so callers must handle null for ids from other menus.
     */
    public static TransactionOrderEnum getById(int id){
        for(TransactionOrderEnum toe: EnumSet.allOf(TransactionOrderEnum.class)){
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

    public OrderByEnum getOrderBy() {
        return orderBy;
    }

    public int getStringId() {
        return stringId;
    }

}
