package br.com.cymevia.integrator;

import br.com.cymevia.integrator.core.data.CancelTransactionData;
import br.com.cymevia.integrator.core.data.InitData;
import br.com.cymevia.integrator.core.data.PendingTransactionData;
import br.com.cymevia.integrator.core.data.ReprintData;
import br.com.cymevia.integrator.core.data.TransactionData;
import br.com.cymevia.integrator.core.enums.ConfirmationEnum;
import br.com.cymevia.integrator.sitef.enums.CreditCardTypeEnum;
import br.com.cymevia.integrator.vspague.AbortOptionEnum;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Classe que é responsavel pela abstração da integração com gateway de pagamento dos integradores
 *
 * @see IntegratorManager
 * @see IntegratorEnum
 * @see IntegratorState
 * @see IntegratorResult
 */
public interface Integrator {

    /**
     * Processo responsavel pela abortar a operação atual
     */
    void abortOperation();

    /**
     * Processo responsavel pela execução de operações de manutenção e utilitários
     *
     * @param adminData          Dados sobre a tranação a ser realizada pela manutenção
     * @param stateChangeListener um ouvinte do estado da aplicação atualmete
     *
     * @return o resultado da transação de manutenção
     */
    IntegratorResult adminTools(TransactionData adminData, IntegratorStateListener stateChangeListener);

    /**
     * Processo responsavel iniciar uma transação de pagamento perante o acquirer
     *
     * @param operationData      dados da tranação a ser realizada
     * @param stateChangeListener um ouvinte do estado da aplicação atualmete
     *
     * @return o resultado da transação de pagamento
     * @see IntegratorResult
     */
    IntegratorResult approveTransaction(TransactionData operationData, ApproveListener stateChangeListener);

    /**
     * Processo responsavel iniciar uma transação de cancelamento perante o acquirer
     *
     * @param operationData      dados da tranação a ser realizada
     * @param stateChangeListener um ouvinte do estado da aplicação atualmete
     *
     * @return o resultado da transação de cancelamento
     * @see IntegratorResult
     * @see CancelTransactionData
     */
    IntegratorResult cancelTransaction(CancelTransactionData operationData, CancelListener stateChangeListener);

    /**
     * Processo responsavel de encerrar o integrador
     */
    void close();

    /**
     * Processo responsavel por iniciar a integração com o acquirer
     *
     * @return o resultado com o status da operação realizada
     * @see IntegratorResult
     * @see InitData
     */
    IntegratorResult initialize(InitData operationData);

    /**
     * Processo responsavel por enviar uma informação da aplicação para o gateway
     *
     * @param confirmation dados a ser enviada para o gateway
     */
    void notify(ConfirmationEnum confirmation);

    /**
     * Each notify overload takes one value type, so a bare null argument does not compile; cast it
     * to the intended type.
     */
    void notify(CreditCardTypeEnum creditCardType);

    void notify(AbortOptionEnum value);

    /**
     * There is no int overload; primitive ints are boxed to Integer.
     */
    void notify(Integer value);

    void notify(String value);

    void notify(BigDecimal value);

    void notify(Date value);

    /**
     * These notifications carry no value; which method is called is the whole message.
     */
    void notifyAbort();

    /**
     * No notify overload accepts a Boolean, so Boolean values go through this method instead.
     */
    void notifyConfirmation(Boolean value);

    void notifyGoBack();

    void notifyNone();

    /**
     * Processo responsavel por solicitar a impressão do voucher caso tenha sido solicitado e não foi finalizado por algum motivo
     *
     * @param reprintData Dados da reimpressão a ser realizada
     *
     * @return o resultado da operação de reimpressão
     * @see IntegratorResult
     */
    IntegratorResult reprintVoucher(ReprintData reprintData);

    /**
     * Processo responsavel por confirmar ou desfazer uma transação que estaja pendente por algum motivo durante a execução de uma operação
     *
     * @param pendecyData Dados da transação pendente
     *
     * @return o resultado da operação de confimação ou desfazimento
     * @see IntegratorResult
     */
    IntegratorResult resolvePendecy(PendingTransactionData pendecyData);
}
