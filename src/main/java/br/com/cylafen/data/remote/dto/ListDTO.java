/*
 * Pairs a list with a Long size so a collection travels as one Serializable object.
 */
package br.com.cylafen.data.remote.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDTO<T> implements Serializable{

	private static final long serialVersionUID = -3860875404893437296L;

	private List<T> list;

	private Long size;

	/**
	 * Empty default: size 0 and a fresh ArrayList, so getList is non-null until setList(null).
	 */
	public ListDTO() {
		setSize(0L);
		setList(new ArrayList<T>());		
	}

	public List<T> getList() {
		return list;
	}

	public Long getSize() {
		return size;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	/**
	 * Size is read once from list.size(); a null list throws NullPointerException, and later adds
	 * or setList calls leave size unchanged, so three items plus one more still reports 3.
	 */
	public ListDTO(List<T> list) {
		setSize( (long) list.size() );
		setList(list);
	}
}
