/*
 * Mutable holder for a card BIN, the card's last four digits and a client name. All three are set
 * together by the constructor and can be replaced one by one later.
 */
package br.com.cylafen.data.remote.dto;

public class ReceiptDataDTO {

    private String cardBin;

    private String cardLastFour;

    private String clientName;

    /**
     * Stores the arguments as given, with no null or format checks, so any of them may be null.
     */
    public ReceiptDataDTO(String cardBin, String cardLastFour, String clientName) {
        this.cardBin = cardBin;
        this.cardLastFour = cardLastFour;
        this.clientName = clientName;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public String getClientName() {
        return clientName;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardLastFour(String cardLastFour) {
        this.cardLastFour = cardLastFour;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

}
