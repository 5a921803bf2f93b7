/*
 * Carries a flat record of twenty String fields, each with a plain getter and setter that store
 * and return the value unchanged. Nothing is parsed, validated or defaulted, so every field starts
 * null and keeps whatever text the caller set. It implements Serializable with a fixed
 * serialVersionUID so instances can be written and read back by Java serialization.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;

public class LoggerInputDTO implements Serializable {

	/**
	 * Keep this value fixed; changing it makes previously serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 162638600454139501L;

	/**
	 * Fields, getters and setters are each in alphabetical order, which makes a missing accessor
	 * easy to spot when a field is added.
	 */
	private String administradora;
	private String codigoEstabelecimento;
	private String codigoVesPague;
	/**
	 * Both date fields are plain Strings, so no format is enforced here and writers and readers
	 * must agree on one.
	 */
	private String dataExtrato;
	private String dataTransacao;
	private String estabelecimento;
	private String formaPagamento;
	private String loja;
	private String nsu;
	private String numeroAutorizacao;
	private String redeTransacao;
	private String retorno;
	private String sequencial;
	private String servico;
	/**
	 * Fee and value are held as text, so each amount keeps whatever separator and precision the
	 * caller used and no arithmetic happens in this class.
	 */
	private String taxaServico;
	private String terminal;
	private String tipoCartaoTransacao;
	private String tipoServico;
	private String valorTransacao;
	private String vencimentoTransacao;

	public String getAdministradora() {
		return administradora;
	}

	public String getCodigoEstabelecimento() {
		return codigoEstabelecimento;
	}

	public String getCodigoVesPague() {
		return codigoVesPague;
	}

	public String getDataExtrato() {
		return dataExtrato;
	}

	public String getDataTransacao() {
		return dataTransacao;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public String getLoja() {
		return loja;
	}

	public String getNsu() {
		return nsu;
	}

	public String getNumeroAutorizacao() {
		return numeroAutorizacao;
	}

	public String getRedeTransacao() {
		return redeTransacao;
	}

	public String getRetorno() {
		return retorno;
	}

	public String getSequencial() {
		return sequencial;
	}

	public String getServico() {
		return servico;
	}

	public String getTaxaServico() {
		return taxaServico;
	}

	public String getTerminal() {
		return terminal;
	}

	public String getTipoCartaoTransacao() {
		return tipoCartaoTransacao;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public String getValorTransacao() {
		return valorTransacao;
	}

	public String getVencimentoTransacao() {
		return vencimentoTransacao;
	}

	/**
	 * Each setter stores the reference as given; null is accepted and leaves the field as if never
	 * set.
	 */
	public void setAdministradora(String administradora) {
		this.administradora = administradora;
	}

	public void setCodigoEstabelecimento(String codigoEstabelecimento) {
		this.codigoEstabelecimento = codigoEstabelecimento;
	}

	public void setCodigoVesPague(String codigoVesPague) {
		this.codigoVesPague = codigoVesPague;
	}

	public void setDataExtrato(String dataExtrato) {
		this.dataExtrato = dataExtrato;
	}

	public void setDataTransacao(String dataTransacao) {
		this.dataTransacao = dataTransacao;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public void setLoja(String loja) {
		this.loja = loja;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public void setNumeroAutorizacao(String numeroAutorizacao) {
		this.numeroAutorizacao = numeroAutorizacao;
	}

	public void setRedeTransacao(String redeTransacao) {
		this.redeTransacao = redeTransacao;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	public void setSequencial(String sequencial) {
		this.sequencial = sequencial;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setTaxaServico(String taxaServico) {
		this.taxaServico = taxaServico;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setTipoCartaoTransacao(String tipoCartaoTransacao) {
		this.tipoCartaoTransacao = tipoCartaoTransacao;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public void setValorTransacao(String valorTransacao) {
		this.valorTransacao = valorTransacao;
	}

	public void setVencimentoTransacao(String vencimentoTransacao) {
		this.vencimentoTransacao = vencimentoTransacao;
	}

}
