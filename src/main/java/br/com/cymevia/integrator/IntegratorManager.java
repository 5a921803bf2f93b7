package br.com.cymevia.integrator;

import br.com.cymevia.integrator.sitef.SitefIntegrator;
import br.com.cymevia.integrator.vspague.VsPagueIntegrator;

import java.util.HashMap;

/**
 * Classe responsável por fornecer o integrador de cada tipo.
 * Quando passado o tipo de integrador o mesmo permanece em cache, evitando instânciar novamente.
 */
public class IntegratorManager {

    /**
     * Holds one instance per type in a plain static HashMap for the life of the process. Nothing
     * here ever removes an entry.
     */
    private static HashMap<IntegratorEnum, Integrator> integratorPool = new HashMap<>();

    /**
     * Retorna o integrador do tipo informado, criando-o na primeira chamada
     * @return o Objeto Integrator do tipo informado
     * @see Integrator
     * @see IntegratorEnum
     */
    public static Integrator getIntegrator(IntegratorEnum integratorEnum) {

        // A null type throws NullPointerException at the switch. A type with no case leaves the
        // pool unchanged and returns null.
        if(!integratorPool.containsKey(integratorEnum)){
            switch (integratorEnum) {
                case VSPAGUE:
                    integratorPool.put(integratorEnum, new VsPagueIntegrator());
                    break;

                case SITEF:
                    integratorPool.put(integratorEnum, new SitefIntegrator());
                    break;

                default:
                    break;
            }

        }

        return integratorPool.get(integratorEnum);
    }
}
