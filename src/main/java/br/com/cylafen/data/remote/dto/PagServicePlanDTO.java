/*
 * Describes one service plan tier: a fixed fee, a minimum and maximum range and a list of fee
 * entries, each tied to a subdivision. Fees are set as an ArrayList and read back through
 * ListUtils.toArrayList, while the three amounts are BigDecimal values stored exactly as given, so
 * any may be null until set.
 */
package br.com.cylafen.data.remote.dto;

import app.extensions.ListUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PagServicePlanDTO implements Serializable {

    private static final long serialVersionUID = -632899762041095665L;
    private List<PagServicePlanFeesInternDTO> fees;
    private BigDecimal fixedFee;
    private BigDecimal maxRange;
    private BigDecimal minRange;

    public ArrayList<PagServicePlanFeesInternDTO> getFees() {
        return ListUtils.toArrayList(fees);
    }

    public BigDecimal getFixedFee() {
        return fixedFee;
    }

    public BigDecimal getMaxRange() {
        return maxRange;
    }

    public BigDecimal getMinRange() {
        return minRange;
    }

    public void setFees(ArrayList<PagServicePlanFeesInternDTO> fees) {
        this.fees = fees;
    }

    public void setFixedFee(BigDecimal fixedFee) {
        this.fixedFee = fixedFee;
    }

    public void setMaxRange(BigDecimal maxRange) {
        this.maxRange = maxRange;
    }

    public void setMinRange(BigDecimal minRange) {
        this.minRange = minRange;
    }
}
