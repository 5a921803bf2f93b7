package br.com.cylafen.data.remote.dto;

public class AttendanceDaysDTO {
	private String beginTime;
	private String countryId;
	private String[] daysList;
	private String endTime;

	/**
	 * 
	 * @return retorna a hora de início do período de atendimento
	 */
	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * 
	 * @return retorna o país do atendimento
	 */
	public String getCountryId() {
		return countryId;
	}

	/**
	 * 
	 * @return retorna os dias da semana atendidos
	 */
	public String[] getDaysList() {
		// A null array stays null rather than becoming empty, so callers can tell unset from
		// empty.
		if (daysList == null) {
			return null;
		}

		// Returns a copy so callers cannot change the stored days. A shallow clone is enough
		// because String is immutable.
		return daysList.clone();
	}

	/**
	 * 
	 * @return retorna a hora de fim do período de atendimento
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * altera a hora inicial do período de atendimento
	 * 
	 * @param beginTime
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * altera o país de atendimento
	 * 
	 * @param countryId
	 */
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	/**
	 * altera os dias da semana de atendimento
	 * 
	 * @param daysList
	 */
	public void setDaysList(String[] daysList) {
		if (daysList == null) {
			this.daysList = null;
		} else {
			// Stores a copy so later changes to the caller's array don't reach this object.
			this.daysList = daysList.clone();
		}
	}

	/**
	 * altera a hora final do período de atendimento
	 * 
	 * @param endTime
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
