/*
 * Answers to the relay's abort prompts; the approval workflow writes getDescription back to the
 * relay as the reply text.
 */
package br.com.cymevia.integrator.vspague;

public enum AbortOptionEnum {

    YES("Sim"),
    NO("Nao"),
    TYPE("Digitar");

    private String description;

    AbortOptionEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
