/*
 * Holds merchant user permissions, each with a code from "MER_01" to "MER_10". Two static blocks
 * build maps from code and from constant name to constant. The static methods translate between
 * codes, names and constants through these maps and return null when nothing matches.
 */
package br.com.cylafen.data.enums;

import java.util.HashMap;
import java.util.Map;

public enum MerchantUserFunctionsEnum {
    VER_EXPORTAR_OPERACAO("MER_01"),
    PASSAR_CANCELAR_OPERACAO("MER_02"),
    PEDIR_ANTECIPACAO("MER_03"),
    INSERIR_EDITAR_USUARIO("MER_04"),
    VER_EXPORTAR_RECEBIMENTOS("MER_05"),
    EDITAR_PAGAMENTOS_A_FORNECEDORES("MER_06"),
    VER_PLANOS("MER_07"),
    /**
     * The codes skip "MER_08" and "MER_09", so those resolve to null.
     */
    VER_PARCEIROS("MER_10");

    private static Map<String, MerchantUserFunctionsEnum> lookup;

    static {
        lookup = new HashMap<>();
        for (MerchantUserFunctionsEnum mufe : values()) {
            lookup.put(mufe.getValue(), mufe);
        }
    }

    private static Map<String, MerchantUserFunctionsEnum> lookupEnumName;

    static {
        lookupEnumName = new HashMap<>();
        for (MerchantUserFunctionsEnum mufe : values()) {
            lookupEnumName.put(mufe.toString(), mufe);
        }
    }

    private String value;

    MerchantUserFunctionsEnum(String value) {
        this.value = value;
    }

    public static MerchantUserFunctionsEnum getEnumByValue(String value) {
        return lookup.get(value);
    }

    public static MerchantUserFunctionsEnum getEnumName(String name) {
        MerchantUserFunctionsEnum mufe = lookupEnumName.get(name);
        // Both branches yield the map's result, so an unknown name or null gives null.
        if (mufe != null) {
            return mufe;
        } else {
            return null;
        }
    }

    public static String getName(String value) {
        // Turns a code into a constant name; e.g. "MER_03" gives "PEDIR_ANTECIPACAO".
        MerchantUserFunctionsEnum mufe = lookup.get(value);
        if (mufe != null) {
            return mufe.name();
        } else {
            return null;
        }
    }

    public String getValue() {
        return value;
    }
}
