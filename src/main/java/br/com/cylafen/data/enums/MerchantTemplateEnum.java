/*
 * Three merchant templates, each carrying a fixed numeric id from 0 to 2.
 */
package br.com.cylafen.data.enums;

public enum MerchantTemplateEnum {
  SAUDESERVICE(0L), CYLAFEN(1L), FINPET(2L);

  private Long id;

  MerchantTemplateEnum(Long id) {
    this.id = id;
  }

  public Long getId() {
    return id;
  }
}
