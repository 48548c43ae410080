/*
 * Plain data holder for an admin save request about a teacher: eight nullable fields, each read
 * and written unchanged by its own getter and setter, with no validation or conversion.
 */
package com.mimelix.service.form;

public class AdminTeacherFenleiSaveForm {
    private Integer teacherId;
    
    private Integer fenleisave;
    
    /**
     * The Double amounts here and managementCost are boxed, so a value never supplied stays null
     * rather than 0.0, and callers that unbox must check first.
     */
    private Double oneonone;
    
    private Double oneonmultiple;
    
    private Integer foreignServiceId;
    
    private Double managementCost;
    
	private String desUrl;
	
    
    /**
     * Kept as raw text; nothing here parses or checks its format, so any date handling falls to
     * whoever reads it.
     */
    private String cutoffDate;
    
	public Integer getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getFenleisave() {
		return fenleisave;
	}

	public void setFenleisave(Integer fenleisave) {
		this.fenleisave = fenleisave;
	}

	public Double getOneonone() {
		return oneonone;
	}

	public void setOneonone(Double oneonone) {
		this.oneonone = oneonone;
	}

	public Double getOneonmultiple() {
		return oneonmultiple;
	}

	public void setOneonmultiple(Double oneonmultiple) {
		this.oneonmultiple = oneonmultiple;
	}

	public Integer getForeignServiceId() {
		return foreignServiceId;
	}

	public void setForeignServiceId(Integer foreignServiceId) {
		this.foreignServiceId = foreignServiceId;
	}

	public Double getManagementCost() {
		return managementCost;
	}

	public void setManagementCost(Double managementCost) {
		this.managementCost = managementCost;
	}

   
    public String getCutoffDate() {
        return cutoffDate;
    }

    public void setCutoffDate(String cutoffDate) {
        this.cutoffDate = cutoffDate;
    }

	public String getDesUrl() {
		return desUrl;
	}

	public void setDesUrl(String desUrl) {
		this.desUrl = desUrl;
	}

}
