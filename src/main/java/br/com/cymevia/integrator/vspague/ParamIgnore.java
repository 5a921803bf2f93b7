package br.com.cymevia.integrator.vspague;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação usada apenas nos campos que não devem ser considerados na formatação
 * do body da mensagem para envio no socket.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamIgnore {

}
