package br.com.cymevia.integrator;

import br.com.cymevia.integrator.core.data.InitData;

/**
 * Classe responsável por dar acesso aos serviços disponibilizados pela classe de integração.
 *
 * @see IntegratorEnum
 */
public interface IntegratorClient {

    /**
     * Results are boxed, and unboxing a null into boolean throws NullPointerException.
     */
    Boolean isRunning();

    /**
     * Processo responsavel por Encerrar o serviço d integrado
     *
     * @return True se a operação for bem sucedida
     * False caso ocorra algum erro
     * @see Integrator
     * @see InitData
     * @see IntegratorEnum
     */
    Boolean kill();

    /**
     * Processo responsavel por iniciar a integração de um cliente
     *
     * @param initData Dados de inicialização
     *
     * @return True se a operação for bem sucedida
     * False caso ocorra algum erro
     * @see Integrator
     * @see InitData
     * @see IntegratorEnum
     */
    Boolean run(InitData initData);
}
