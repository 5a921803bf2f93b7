/*
 * Holds the named text fields of a foreground socket message on top of SocketData. Values arrive
 * in three ways: the constructors, which fill the return code and the service, transaction or card
 * type descriptions from enums; the Builder, which copies every field at once; or the setters, one
 * field at a time. Two setters do more than assign. setRetorno also derives returnCode from the
 * numeric text, and setMensagem passes the new message on to the inherited updateIntegratorData.
 * The returnCode field is marked ParamIgnore, so it is left out when the message body is formatted
 * for the socket.
 */
package br.com.cymevia.integrator.vspague;

import br.com.cymevia.integrator.core.enums.CardTypeEnum;

/**
 * Every field except returnCode is a String, so numeric values such as the return code and the
 * sequence number are kept and sent as text.
 */
public class ForegroundData extends SocketData {
	
	/**
	 * Numeric return code held as text. setRetorno keeps returnCode in step with it, but the
	 * constructors and the Builder assign this field directly and never derive returnCode.
	 */
	private String retorno;
	/**
	 * The constructors fill this with the description of a ServiceEnum rather than the enum
	 * itself.
	 */
	private String servico;
	/**
	 * The constructors that take a TransactionEnum fill this with its description.
	 */
	private String transacao;
	private String transacaoTipoCartao; //CREDITO, DEBITO, PRIVATE
	private String transacaoRede;
	private String estado;
	private String versao;
	private String aplicacao;
	private String aplicacaoTela;
	/**
	 * Sequence number as text. setSequencial stores it as given, and setSequential converts it
	 * from an Integer.
	 */
	private String sequencial;
	private String cardBIN;
	private String mensagem;
	private String transacaoNsu;
	private String transacaoCodigoVespague;
	private String transacaoPagamento;
	private String transacaoAutorizacao; //Autorizador de transação (grupo de processamento do cartão de crédito)
	private String transacaoComprovante1Via;
	private String transacaoComprovante2Via;
	private String transacaoVencimento;
	private String transacaoAdministradora; //Bandeira do cartão
	private String transacaoValor;
	private String transacaoValorTaxaServico;
	private String transacaoProduto; //Produto (Bandeira do produto, modalidade, número de parcelas)
	private String transacaoData;
	private String transacaoDataExtrato;
	private String transacaoOperadora;
	private String estabelecimento;//Nome da loja no POS
	private String estabelecimentoCodigo;
	private String terminal;
	private String loja;
	/**
	 * Enum form of retorno. ParamIgnore keeps it out of the socket body, so it lives only on the
	 * object.
	 */
	@ParamIgnore
	private ClientReturnEnum returnCode;

	public String getAplicacao() {
		return aplicacao;
	}

	public String getAplicacaoTela() {
		return aplicacaoTela;
	}

	public String getCardBIN() {
		return cardBIN;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public String getEstabelecimentoCodigo() {
		return estabelecimentoCodigo;
	}

	public String getEstado() {
		return estado;
	}

	public String getLoja() {
		return loja;
	}

	public String getMensagem() {
		return mensagem;
	}

	public String getRetorno() {
		return retorno;
	}

	public ClientReturnEnum getReturnCode() {
		return returnCode;
	}

	public String getSequencial() {
		return sequencial;
	}

	public String getServico() {
		return servico;
	}

	public String getTerminal() {
		return terminal;
	}

	public String getTransacao() {
		return transacao;
	}

	public String getTransacaoAdministradora() {
		return transacaoAdministradora;
	}

	public String getTransacaoAutorizacao() {
		return transacaoAutorizacao;
	}

	public String getTransacaoCodigoVespague() {
		return transacaoCodigoVespague;
	}

	public String getTransacaoComprovante1Via() {
		return transacaoComprovante1Via;
	}

	public String getTransacaoComprovante2Via() {
		return transacaoComprovante2Via;
	}

	public String getTransacaoData() {
		return transacaoData;
	}

	public String getTransacaoDataExtrato() {
		return transacaoDataExtrato;
	}

	public String getTransacaoNsu() {
		return transacaoNsu;
	}

	public String getTransacaoOperadora() {
		return transacaoOperadora;
	}

	public String getTransacaoPagamento() {
		return transacaoPagamento;
	}

	public String getTransacaoProduto() {
		return transacaoProduto;
	}

	public String getTransacaoRede() {
		return transacaoRede;
	}
	
	public String getTransacaoTipoCartao() {
		return transacaoTipoCartao;
	}

	public String getTransacaoValor() {
		return transacaoValor;
	}

	public String getTransacaoValorTaxaServico() {
		return transacaoValorTaxaServico;
	}

	public String getTransacaoVencimento() {
		return transacaoVencimento;
	}

	public String getVersao() {
		return versao;
	}

	public void setAplicacao(String aplicacao) {
		this.aplicacao = aplicacao;
	}

	public void setAplicacaoTela(String aplicacaoTela) {
		this.aplicacaoTela = aplicacaoTela;
	}

	public void setCardBIN(String cardBIN) {
		this.cardBIN = cardBIN;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public void setEstabelecimentoCodigo(String estabelecimentoCodigo) {
		this.estabelecimentoCodigo = estabelecimentoCodigo;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public void setLoja(String loja) {
		this.loja = loja;
	}

	/**
	 * Besides storing the text, this passes the same value to the inherited updateIntegratorData.
	 * Setting mensagem through the Builder skips that call.
	 */
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
		
		updateIntegratorData(mensagem);
	}

	public void setRetorno(String retorno) {
		// The text is stored before parsing, so if parsing fails retorno already holds the new
		// value while returnCode keeps its old one.
		this.retorno = retorno;
		// Integer.valueOf throws NumberFormatException for null or non-numeric text. For example,
		// "0" becomes the int 0, which is then looked up through ClientReturnEnum.getById.
		returnCode = ClientReturnEnum.getById(Integer.valueOf(retorno));
	}

	/**
	 * Only the enum changes here; retorno keeps its old text, so the two can disagree after this
	 * call.
	 */
	public void setReturnCode(ClientReturnEnum returnCode) {
		this.returnCode = returnCode;
	}

	public void setSequencial(String sequencial) {
		this.sequencial = sequencial;
	}

	/**
	 * Overrides the inherited Integer form and stores the value as decimal text, so 7 becomes "7".
	 * A null argument throws NullPointerException when toString is called.
	 */
	@Override
	public void setSequential(Integer sequential){
		this.sequencial = sequential.toString();
	}
	
	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public void setTransacaoAdministradora(String transacaoAdministradora) {
		this.transacaoAdministradora = transacaoAdministradora;
	}

	public void setTransacaoAutorizacao(String transacaoAutorizacao) {
		this.transacaoAutorizacao = transacaoAutorizacao;
	}

	public void setTransacaoCodigoVespague(String transacaoCodigoVespague) {
		this.transacaoCodigoVespague = transacaoCodigoVespague;
	}

	public void setTransacaoComprovante1Via(String transacaoComprovante1Via) {
		this.transacaoComprovante1Via = transacaoComprovante1Via;
	}

	public void setTransacaoComprovante2Via(String transacaoComprovante2Via) {
		this.transacaoComprovante2Via = transacaoComprovante2Via;
	}

	public void setTransacaoData(String transacaoData) {
		this.transacaoData = transacaoData;
	}

	public void setTransacaoDataExtrato(String transacaoDataExtrato) {
		this.transacaoDataExtrato = transacaoDataExtrato;
	}

	public void setTransacaoNsu(String transacaoNsu) {
		this.transacaoNsu = transacaoNsu;
	}

	public void setTransacaoOperadora(String transacaoOperadora) {
		this.transacaoOperadora = transacaoOperadora;
	}

	public void setTransacaoPagamento(String transacaoPagamento) {
		this.transacaoPagamento = transacaoPagamento;
	}

	public void setTransacaoProduto(String transacaoProduto) {
		this.transacaoProduto = transacaoProduto;
	}

	public void setTransacaoRede(String transacaoRede) {
		this.transacaoRede = transacaoRede;
	}

	public void setTransacaoTipoCartao(String transacaoTipoCartao) {
		this.transacaoTipoCartao = transacaoTipoCartao;
	}

	public void setTransacaoValor(String transacaoValor) {
		this.transacaoValor = transacaoValor;
	}

	public void setTransacaoValorTaxaServico(String transacaoValorTaxaServico) {
		this.transacaoValorTaxaServico = transacaoValorTaxaServico;
	}

	public void setTransacaoVencimento(String transacaoVencimento) {
		this.transacaoVencimento = transacaoVencimento;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}
	
	/**
	 * Leaves every field null so the setters can fill them one at a time.
	 */
	public ForegroundData() {
		
	}
	
	/**
	 * Stores the enum id as text. The field is assigned directly rather than through setRetorno,
	 * so returnCode stays null.
	 */
	public ForegroundData(ApplicationReturnEnum are) {
		retorno = are.getId().toString();
	}

	/**
	 * Fills version, return code, service, application and screen; transaction and card fields
	 * stay null.
	 */
	public ForegroundData(String versao, ApplicationReturnEnum are, ServiceEnum se, String aplicacao, String aplicacaoTela) {
		this.versao = versao;
		retorno = are.getId().toString();
		servico = se.getDescription();
		this.aplicacao = aplicacao;
		this.aplicacaoTela = aplicacaoTela;
	}

	/**
	 * Fills version, return code, service and transaction description; application fields stay
	 * null.
	 */
	public ForegroundData(String versao, ApplicationReturnEnum are, ServiceEnum se, TransactionEnum te) {
		this.versao = versao;
		retorno = are.getId().toString();
		servico = se.getDescription();
		transacao = te.getDescription();
	}

	public ForegroundData(ApplicationReturnEnum are, ServiceEnum se) {
		retorno = are.getId().toString();
		servico = se.getDescription();
	}

	/**
	 * Every enum argument must be non-null, because its getter is called straight away.
	 * transacaoRede is stored as given.
	 */
	public ForegroundData(ApplicationReturnEnum are, ServiceEnum se, TransactionEnum te, CardTypeEnum cte, String transacaoRede) {
		this.retorno = are.getId().toString();
		this.servico = se.getDescription();
		this.transacao = te.getDescription();
		this.transacaoTipoCartao = cte.getDescription();
		this.transacaoRede = transacaoRede;
	}

	/**
	 * Copies each builder field one to one, including returnCode. No setter runs, so retorno is
	 * not parsed and mensagem never reaches updateIntegratorData.
	 */
	private ForegroundData(Builder builder) {
		estado = builder.estado;
		versao = builder.versao;
		retorno = builder.retorno;
		servico = builder.servico;
		aplicacao = builder.aplicacao;
		aplicacaoTela = builder.aplicacaoTela;
		sequencial = builder.sequencial;
		cardBIN = builder.cardBIN;
		mensagem = builder.mensagem;
		transacao = builder.transacao;
		transacaoNsu = builder.transacaoNsu;
		transacaoCodigoVespague = builder.transacaoCodigoVespague;
		transacaoPagamento = builder.transacaoPagamento;
		transacaoAutorizacao = builder.transacaoAutorizacao;
		transacaoRede = builder.transacaoRede;
		transacaoComprovante1Via = builder.transacaoComprovante1Via;
		transacaoComprovante2Via = builder.transacaoComprovante2Via;
		transacaoVencimento = builder.transacaoVencimento;
		transacaoAdministradora = builder.transacaoAdministradora;
		transacaoValor = builder.transacaoValor;
		transacaoValorTaxaServico = builder.transacaoValorTaxaServico;
		transacaoProduto = builder.transacaoProduto;
		transacaoTipoCartao = builder.transacaoTipoCartao;
		transacaoData = builder.transacaoData;
		transacaoDataExtrato = builder.transacaoDataExtrato;
		transacaoOperadora = builder.transacaoOperadora;
		estabelecimento = builder.estabelecimento;
		estabelecimentoCodigo = builder.estabelecimentoCodigo;
		terminal = builder.terminal;
		loja = builder.loja;
		returnCode = builder.returnCode;
	}

	/**
	 * Collects the same fields as ForegroundData through chained calls that each return this. Any
	 * field never set stays null in the built object.
	 */
	public static class Builder {
		private String aplicacao;
		private String aplicacaoTela;
		private String cardBIN;
		private String estabelecimento;
		private String estabelecimentoCodigo;
		private String estado;
		private String loja;
		private String mensagem;
		private String retorno;
		private ClientReturnEnum returnCode;
		private String sequencial;
		private String servico;
		private String terminal;
		private String transacao;
		private String transacaoAdministradora;
		private String transacaoAutorizacao;
		private String transacaoCodigoVespague;
		private String transacaoComprovante1Via;
		private String transacaoComprovante2Via;
		private String transacaoData;
		private String transacaoDataExtrato;
		private String transacaoNsu;
		private String transacaoOperadora;
		private String transacaoPagamento;
		private String transacaoProduto;
		private String transacaoRede;
		private String transacaoTipoCartao;
		private String transacaoValor;
		private String transacaoValorTaxaServico;
		private String transacaoVencimento;
		private String versao;

		public Builder aplicacao(String aplicacao) {
			this.aplicacao = aplicacao;
			return this;
		}

		public Builder aplicacaoTela(String aplicacaoTela) {
			this.aplicacaoTela = aplicacaoTela;
			return this;
		}

		/**
		 * Each call creates a new ForegroundData from the builder's current values. One builder
		 * can therefore produce several objects, and changing it later does not alter objects
		 * already built.
		 */
		public ForegroundData build() {
			return new ForegroundData(this);
		}

		public Builder cardBIN(String cardBIN) {
			this.cardBIN = cardBIN;
			return this;
		}

		public Builder estabelecimento(String estabelecimento) {
			this.estabelecimento = estabelecimento;
			return this;
		}

		public Builder estabelecimentoCodigo(String estabelecimentoCodigo) {
			this.estabelecimentoCodigo = estabelecimentoCodigo;
			return this;
		}

		public Builder estado(String estado) {
			this.estado = estado;
			return this;
		}

		public Builder loja(String loja) {
			this.loja = loja;
			return this;
		}

		/**
		 * Stores the text only, without the updateIntegratorData call that setMensagem makes.
		 */
		public Builder mensagem(String mensagem) {
			this.mensagem = mensagem;
			return this;
		}

		/**
		 * Stores the text only. Unlike setRetorno it does not derive returnCode, so returnCode
		 * must be set separately when both are needed.
		 */
		public Builder retorno(String retorno) {
			this.retorno = retorno;
			return this;
		}

		/**
		 * Copied into the built object as is, with no check that it agrees with retorno.
		 */
		public Builder returnCode(ClientReturnEnum returnCode) {
			this.returnCode = returnCode;
			return this;
		}

		/**
		 * Accepts text only; the Builder has no Integer form like setSequential.
		 */
		public Builder sequencial(String sequencial) {
			this.sequencial = sequencial;
			return this;
		}

		public Builder servico(String servico) {
			this.servico = servico;
			return this;
		}

		public Builder terminal(String terminal) {
			this.terminal = terminal;
			return this;
		}

		public Builder transacao(String transacao) {
			this.transacao = transacao;
			return this;
		}

		public Builder transacaoAdministradora(String transacaoAdministradora) {
			this.transacaoAdministradora = transacaoAdministradora;
			return this;
		}

		public Builder transacaoAutorizacao(String transacaoAutorizacao) {
			this.transacaoAutorizacao = transacaoAutorizacao;
			return this;
		}

		public Builder transacaoCodigoVespague(String transacaoCodigoVespague) {
			this.transacaoCodigoVespague = transacaoCodigoVespague;
			return this;
		}

		public Builder transacaoComprovante1Via(String transacaoComprovante1Via) {
			this.transacaoComprovante1Via = transacaoComprovante1Via;
			return this;
		}

		public Builder transacaoComprovante2Via(String transacaoComprovante2Via) {
			this.transacaoComprovante2Via = transacaoComprovante2Via;
			return this;
		}

		public Builder transacaoData(String transacaoData) {
			this.transacaoData = transacaoData;
			return this;
		}

		public Builder transacaoDataExtrato(String transacaoDataExtrato) {
			this.transacaoDataExtrato = transacaoDataExtrato;
			return this;
		}

		public Builder transacaoNsu(String transacaoNsu) {
			this.transacaoNsu = transacaoNsu;
			return this;
		}

		public Builder transacaoOperadora(String transacaoOperadora) {
			this.transacaoOperadora = transacaoOperadora;
			return this;
		}

		public Builder transacaoPagamento(String transacaoPagamento) {
			this.transacaoPagamento = transacaoPagamento;
			return this;
		}

		public Builder transacaoProduto(String transacaoProduto) {
			this.transacaoProduto = transacaoProduto;
			return this;
		}

		public Builder transacaoRede(String transacaoRede) {
			this.transacaoRede = transacaoRede;
			return this;
		}

		public Builder transacaoTipoCartao(String transacaoTipoCartao) {
			this.transacaoTipoCartao = transacaoTipoCartao;
			return this;
		}

		public Builder transacaoValor(String transacaoValor) {
			this.transacaoValor = transacaoValor;
			return this;
		}

		public Builder transacaoValorTaxaServico(String transacaoValorTaxaServico) {
			this.transacaoValorTaxaServico = transacaoValorTaxaServico;
			return this;
		}

		public Builder transacaoVencimento(String transacaoVencimento) {
			this.transacaoVencimento = transacaoVencimento;
			return this;
		}

		public Builder versao(String versao) {
			this.versao = versao;
			return this;
		}
	}
}
