/*
 * Describes each payment brand with its numeric id, its credit or debit type and its server
 * description string. Each brand also has avatar and banner drawables, a display name,
 * card-validation hints and a CardNetworkEnum. On first use the companion builds two hash maps,
 * one keyed by id and one by server description, so those lookups need no scan. Lookup by card
 * network instead scans the entries in declaration order. Entries with null validation fields have
 * no security-code pattern and no card network.
 */
package br.com.cylafen.data.enums

import android.annotation.SuppressLint
import br.com.cymevia.integrator.core.enums.CardNetworkEnum
import br.com.saudeservice.R
import java.util.EnumSet
import java.util.HashMap

/**
 * id is private and can be read only through getById. securityCodeRegex accepts exactly three
 * digits, or four for AMEX. lunhVerification is true only for VISA, MASTER, AMEX and DINERS. It is
 * false for the other brands that have a regex and null for those without one.
 */
enum class PaymentBrandEnum(private val id: Int,
                            val typeEnum: PaymentMethodEnum,
                            val serverDescription: String,
                            val avatarDrawableId: Int,
                            val bannerDrawableId: Int,
                            val description: String,
                            val lunhVerification: Boolean?,
                            val securityCodeRegex: String?,
                            val cardNetwork: CardNetworkEnum?) {

    /**
     * VISA's server description "VISA_CREDITO" differs from its constant name, so a server string
     * must be resolved through get, not valueOf.
     */
    VISA(
        1, PaymentMethodEnum.CREDIT, "VISA_CREDITO",
        R.drawable.img_avatar_visa, R.drawable.img_banner_visa, "Visa", true,
        "^[0-9]{3}\$", CardNetworkEnum.VISA_CREDITO
    ),

    VISA_ELECTRON(
        2,PaymentMethodEnum.DEBIT, "VISA_ELECTRON",
        R.drawable.img_avatar_electron, R.drawable.img_banner_electron, "Visa Electron", false,
        "^[0-9]{3}\$", CardNetworkEnum.VISA_ELECTRON
    ),

    MASTER(
        3, PaymentMethodEnum.CREDIT, "MASTERCARD",
        R.drawable.img_avatar_mastercard, R.drawable.img_banner_mastercard, "Mastercard", true,
        "^[0-9]{3}\$", CardNetworkEnum.MASTERCARD
    ),

    MAESTRO(
        4, PaymentMethodEnum.DEBIT, "MAESTRO",
        R.drawable.img_avatar_maestro, R.drawable.img_banner_maestro, "Mastercard Maestro", false,
        "^[0-9]{3}\$", CardNetworkEnum.MAESTRO
    ),

    AMEX(
        5, PaymentMethodEnum.CREDIT, "AMEX",
        R.drawable.img_avatar_american_express, R.drawable.img_banner_american_express, "American Express", true,
        "^[0-9]{4}\$", CardNetworkEnum.AMEX
    ),

    DINERS(
        6, PaymentMethodEnum.CREDIT, "DINERS",
        R.drawable.img_avatar_diners, R.drawable.img_banner_diners, "Diners", true,
        "^[0-9]{3}\$", CardNetworkEnum.DINERS
    ),

    HIPERCARD(
        7, PaymentMethodEnum.CREDIT, "HIPERCARD",
        R.drawable.img_avatar_hipercard, R.drawable.img_banner_hipercard, "Hipercard", false,
        "^[0-9]{3}\$", CardNetworkEnum.HIPERCARD
    ),

    AURA(
        8, PaymentMethodEnum.CREDIT, "AURA",
        R.drawable.img_avatar_aura, R.drawable.img_banner_aura, "Aura", null,
        null, null),

    SOROCRED(
        9, PaymentMethodEnum.CREDIT, "SOROCRED",
        R.drawable.img_avatar_sorocred, R.drawable.img_banner_sorocred, "Sorocred", false,
        "^[0-9]{3}\$", CardNetworkEnum.SOROCRED
    ),

    BANRISUL(
        10, PaymentMethodEnum.CREDIT, "BANRISUL",
        R.drawable.img_avatar_banrisul, R.drawable.img_banner_banrisul, "Banrisul", null,
        null, null),

    ELO(
        11, PaymentMethodEnum.CREDIT, "ELO",
        R.drawable.img_avatar_elo, R.drawable.img_banner_elo, "Elo", false,
        "^[0-9]{3}\$", CardNetworkEnum.ELO
    ),

    SICREDI(
        12, PaymentMethodEnum.CREDIT, "SICREDI",
        R.drawable.img_avatar_sicredi, R.drawable.img_banner_sicredi, "Sicredi", null,
        null, null),

    /**
     * ELO_DEBITO reuses ELO's drawables and its display name "Elo", so description alone cannot
     * tell the two apart. serverDescription and typeEnum can.
     */
    ELO_DEBITO(
        13, PaymentMethodEnum.DEBIT, "ELO_DEBITO",
        R.drawable.img_avatar_elo, R.drawable.img_banner_elo, "Elo", false,
        "^[0-9]{3}\$", CardNetworkEnum.ELO_DEBITO
    ),

    BRADESCO(
        14, PaymentMethodEnum.DEBIT, "BRADESCO",
        R.drawable.img_avatar_bradesco, R.drawable.img_banner_bradesco, "Débito Online Bradesco", null,
        null, null),

    /**
     * HIPER shares CardNetworkEnum.HIPERCARD with HIPERCARD. getByCardNetwork returns the first
     * match in declaration order, so that network always resolves to HIPERCARD and never to HIPER.
     */
    HIPER(
        15, PaymentMethodEnum.CREDIT, "HIPER",
        R.drawable.img_avatar_hiper, R.drawable.img_banner_hiper, "Hiper", false,
        "^[0-9]{3}\$", CardNetworkEnum.HIPERCARD
    ),

    AGIPLAN(
        16, PaymentMethodEnum.CREDIT, "AGIPLAN",
        R.drawable.img_avatar_agiplan, R.drawable.img_banner_agiplan, "Agiplan", null,
        null, null),

    BANESCARD(
        17, PaymentMethodEnum.CREDIT, "BANESCARD",
        R.drawable.img_avatar_banescard, R.drawable.img_banner_banescard, "Banescard", null,
        null, null),

    CREDZ(
        18, PaymentMethodEnum.CREDIT, "CREDZ",
        R.drawable.img_avatar_credz, R.drawable.img_banner_credz, "CredZ", null,
        null, null),

    JCB(
        19, PaymentMethodEnum.CREDIT, "JCB",
        R.drawable.img_avatar_jcb, R.drawable.img_banner_jcb, "JCB", null,
        null, null),

    CABAL(
        20, PaymentMethodEnum.CREDIT, "CABAL",
        R.drawable.img_avatar_cabal, R.drawable.img_banner_cabal, "Cabal", null,
        null, null),

    MAIS(
        21, PaymentMethodEnum.CREDIT, "MAIS",
        R.drawable.img_avatar_mais, R.drawable.img_banner_mais, "Mais!", null,
        null, null),

    CHEQUE_TELECHEQUE(
        22, PaymentMethodEnum.CREDIT, "CHEQUE_TELECHEQUE",
        R.drawable.img_avatar_telecheque, R.drawable.img_banner_telecheque, "Cheque Telecheque", null,
        null, null),

    CHEQUE_CREDITALL(
        23, PaymentMethodEnum.CREDIT, "CHEQUE_CREDITALL",
        R.drawable.img_avatar_creditall, R.drawable.img_banner_creditall, "Cheque Creditall", null,
        null, null),

    BOLETO(
        24, PaymentMethodEnum.CREDIT, "BOLETO",
        R.drawable.img_avatar_boleto, R.drawable.img_banner_boleto, "Boleto", null,
        null, null),

    BANESCARD_DEBITO(
        25, PaymentMethodEnum.DEBIT, "BANESCARD_DEBITO",
        R.drawable.img_avatar_banescard, R.drawable.img_banner_banescard, "Banescard Débito", null,
        null, null),

    CABAL_DEBITO(
        26, PaymentMethodEnum.DEBIT, "CABAL_DEBITO",
        R.drawable.img_avatar_cabal, R.drawable.img_banner_cabal, "Cabal Débito", null,
        null, null),

    HIPER_DEBITO(
        27, PaymentMethodEnum.DEBIT, "HIPER_DEBITO",
        R.drawable.img_avatar_hiper, R.drawable.img_banner_hiper, "Hiper Débito", null,
        null, null),

    REDESHOP(
        28, PaymentMethodEnum.CREDIT, "REDESHOP",
        R.drawable.img_avatar_redeshop, R.drawable.img_banner_redeshop, "Redeshop", null,
        null, null);

    companion object{

        /**
         * The lint suppression keeps a HashMap with boxed Int keys where Android lint would
         * suggest SparseArray. getById passes a nullable key straight into this map.
         */
        @SuppressLint("UseSparseArrays")
        private val lookupId = HashMap<Int, PaymentBrandEnum>()

        /**
         * This map is keyed by serverDescription. All 28 values are distinct, so no entry
         * overwrites another.
         */
        private val lookupDescription = HashMap<String, PaymentBrandEnum>()
        /**
         * The operator form lets callers write PaymentBrandEnum["MASTERCARD"]. Matching is exact
         * and case-sensitive, so "mastercard" gives null.
         */
        operator fun get(serverDescription: String): PaymentBrandEnum? {
            return lookupDescription[serverDescription]
        }

        /**
         * Comparing by reference matches equality for enum constants. A null argument returns
         * AURA, the first entry whose cardNetwork is null, rather than null.
         */
        fun getByCardNetwork(cardNetworkEnum: CardNetworkEnum?): PaymentBrandEnum? {
            for(st in values()){
                if(st.cardNetwork === cardNetworkEnum){
                    return st
                }
            }
            return null
        }

        /**
         * Returns null for a null id or for an id outside 1 to 28.
         */
        fun getById(id: Int?) = lookupId[id]

        /**
         * This block must stay below both map declarations, because companion initializers run in
         * source order and the maps must exist before they are filled. EnumSet.allOf visits every
         * constant in declaration order.
         */
        init {
            for (e in EnumSet.allOf(PaymentBrandEnum::class.java)) {
                val integer: Int = e.id
                lookupId[integer] = e
                lookupDescription[e.serverDescription] = e
            }
        }
    }

}
