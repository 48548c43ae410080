/*
 * Loads lookup data into memory at startup and answers later queries from it without going back to
 * the database. findAllSysDict, run after injection, fills the dictionary list and its id-to-name
 * map, the nation list with two id-to-name maps, two zone lists and a timer map; every other
 * method only reads those fields. Each block reloads only while its cache is null or empty, so a
 * later call leaves filled caches as they are and rows changed in the database are not picked up.
 * Lookups differ on a miss: nation names come back null, city and dictionary names as an empty
 * string.
 */
package com.mimelix.service.impl;

import com.mimelix.mysql.domain.TCustTimezone;
import com.mimelix.mysql.domain.TSysdict;
import com.mimelix.mysql.domain.TZonecode;
import com.mimelix.mysql.mapper.TCustTimezoneDao;
import com.mimelix.mysql.mapper.TMenuDao;
import com.mimelix.mysql.mapper.TNationDao;
import com.mimelix.mysql.mapper.TSysdictDao;
import com.mimelix.mysql.mapper.TTimezoneDao;
import com.mimelix.mysql.mapper.TZonecodeDao;
import com.mimelix.otherbean.CustomerTimerDto;
import com.mimelix.otherbean.NationDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.nestframework.commons.utils.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("initDictionUtil")
public class InitDictionUtil{
    private static final Logger logger = LoggerFactory.getLogger(InitDictionUtil.class);

    /**
     * Keyed by the zone text of each customer timezone row, as chosen at the end of
     * findAllSysDict.
     */
    private Map<String,CustomerTimerDto> timers = new HashMap<String,CustomerTimerDto>();
    
	private List<TSysdict> sysDictes ;
	
	private Map<String,String> keyDictes = new HashMap<String,String>();
	
	@Autowired
	private TSysdictDao tSysdictDao;
    @Autowired
    private TMenuDao tMenuDao;
    @Autowired
    private TNationDao tNationDao;
    @Autowired
    private TTimezoneDao tTimezoneDao;
    @Autowired
    private TZonecodeDao tZonecodeDao;
    @Autowired
    private TCustTimezoneDao tCustTimezoneDao;
    
    private List<NationDto> nations = new ArrayList<NationDto>();
    private  Map<String, String> keyNationsZn = new HashMap<String, String>();
    private Map<String, String> keyNationsEn = new HashMap<String, String>();
    
    private List<Map<String,String>> zoneNames = new ArrayList<Map<String,String>>();
    
    private List<Map<String,String>> zoneNamesEn = new ArrayList<Map<String,String>>();
    
	@PostConstruct
	public void findAllSysDict() {
		if(sysDictes==null || sysDictes.size()==0){
			sysDictes = tSysdictDao.findAll();
			for(TSysdict bn:sysDictes){
				// Keys are dictid converted to a String, so callers pass the id in its text form;
				// a later row with the same id overwrites the earlier name.
				keyDictes.put(bn.getDictid().toString(), bn.getDictname());
			}
		}
		if(nations==null || nations.size()==0){
	        nations = tNationDao.findAllNationDto();
	        for(NationDto d:nations){
	            keyNationsZn.put(d.getNationid(), d.getName());
	            keyNationsEn.put(d.getNationid(), d.getEname());
	        }
		}
		// Both zone lists come from the same query; zoneNames maps each zone code to its zone name
		// and zoneNamesEn maps it to its romecode.
		if(zoneNames==null ||zoneNames.size()==0){
            List<TZonecode> allBZone = tZonecodeDao.findAllBZone();
            zoneNames = new ArrayList<Map<String,String>>();
            for(TZonecode zonecode:allBZone){
            	 Map mp = new HashMap();
                 mp.put("id",zonecode.getZonecode());
                 mp.put("text", zonecode.getZonename());
                 zoneNames.add(mp);
            }
		}
		if(zoneNamesEn==null ||zoneNamesEn.size()==0){
            List<TZonecode> allBZone = tZonecodeDao.findAllBZone();
            zoneNamesEn = new ArrayList<Map<String,String>>();
            for(TZonecode zonecode:allBZone){
            	 Map mp = new HashMap();
                 mp.put("id",zonecode.getZonecode());
                 mp.put("text", zonecode.getRomecode());
                 zoneNamesEn.add(mp);
            }
		}
		
		if(timers==null){
            timers = new HashMap<String,CustomerTimerDto>();
            List<TCustTimezone> all = tCustTimezoneDao.findAll();
            for(TCustTimezone zone: all){
            	CustomerTimerDto d = new CustomerTimerDto();
            	d.setId(zone.getCustid());
            	d.setInClude(zone.getIsinclude());
            	// An isinclude of 1 stores the zone as newTimeZone and any other value stores it
            	// as timezone; the key below uses timezone when it is non-empty and otherwise
            	// falls back to newTimeZone, so a row with isinclude 1 is keyed through
            	// newTimeZone.
            	if(d.getInClude()==1){
            		d.setNewTimeZone(zone.getTimezone());
            	}else{
            		d.setTimezone(zone.getTimezone());
            	}
                d.setDelay(zone.getDelay());
                d.setDisIncludeDelay(zone.getUnincludedelay());
                    d.setFstMonth(zone.getFstmonth());
                    d.setFstWeek(zone.getFstweek());
                    d.setFstWeekDay(zone.getFstweekday());
                    d.setSecMonth(zone.getSecmonth());
                    d.setSecWeek(zone.getSecweek());
                    d.setSecWeekDay(zone.getSecweekday());
                // Rows sharing a key overwrite each other, so only the last one read stays in the
                // map.
                if(StringUtil.isEmpty(d.getTimezone())){
                    timers.put(d.getNewTimeZone(),d);
                }else{
                    timers.put(d.getTimezone(),d);
                }
            }
		}
	}
    
    public String getCityNameById(String id){
        // Linear scan returning the first entry whose id matches, or "" if none does; id must not
        // be null because it is the receiver of equals.
        int len = zoneNames.size();
        for(int i=0;i<len;i++){
            if(id.equals(zoneNames.get(i).get("id"))){
                return zoneNames.get(i).get("text");
            }
        }
        return "";
    }
    
    public String getCityNameEnById(String id){
        int len = zoneNamesEn.size();
        for(int i=0;i<len;i++){
            if(id.equals(zoneNamesEn.get(i).get("id"))){
                return zoneNamesEn.get(i).get("text");
            }
        }
        return "";
    }
    
	public  String getNationNameById(String nationid, String type){
		// A null, empty or "zn" type selects the names taken from getName, and any other type
		// those from getEname; an unknown nationid gives null.
		if(StringUtil.isEmpty(type) || "zn".equals(type))
			return keyNationsZn.get(nationid);
		else
			return keyNationsEn.get(nationid);
	}
	
	public List<TSysdict> getAllSysDict() {
		// Returns the cached list itself, so changes a caller makes to it change what
		// getDictByDictType later sees.
		return sysDictes;
	}
	
	public List<TSysdict> getDictByDictType(Integer dictType) {
		List<TSysdict> ret = new ArrayList<TSysdict>();
		try {
			if(sysDictes!=null && sysDictes.size()>0) {
				for(TSysdict diction: sysDictes ) {
					// Dicttype is converted through its text to an Integer before comparing, so a
					// non-numeric value or a null dictType throws; the catch logs it and returns
					// whatever matched before the failure.
					if(new Integer(diction.getDicttype().toString()).compareTo(dictType)==0) {
						ret.add(diction);
					}
				}
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage()+ex.fillInStackTrace());
		}
		return ret;
	}
	
	public String getDictNameByDictId(String dictId) {
		String ret = "";
		if(StringUtil.isEmpty(dictId)) {
			return "";
		}
		try {
			// Unknown ids, like empty ones, give "" rather than null.
			if(keyDictes!=null && null!=keyDictes.get(dictId)) {
				ret = keyDictes.get(dictId);						
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage()+ex.fillInStackTrace());
		}
		return ret;
	}

    public TSysdictDao gettSysdictDao() {
        return tSysdictDao;
    }

    /**
     * Replacing a DAO here after startup does not reload caches that findAllSysDict has already
     * filled.
     */
    public void settSysdictDao(TSysdictDao tSysdictDao) {
        this.tSysdictDao = tSysdictDao;
    }

    public TMenuDao gettMenuDao() {
        return tMenuDao;
    }

    public void settMenuDao(TMenuDao tMenuDao) {
        this.tMenuDao = tMenuDao;
    }

    public TNationDao gettNationDao() {
        return tNationDao;
    }

    public void settNationDao(TNationDao tNationDao) {
        this.tNationDao = tNationDao;
    }

    public TTimezoneDao gettTimezoneDao() {
        return tTimezoneDao;
    }

    public void settTimezoneDao(TTimezoneDao tTimezoneDao) {
        this.tTimezoneDao = tTimezoneDao;
    }

    public TZonecodeDao gettZonecodeDao() {
        return tZonecodeDao;
    }

    public void settZonecodeDao(TZonecodeDao tZonecodeDao) {
        this.tZonecodeDao = tZonecodeDao;
    }

    public TCustTimezoneDao gettCustTimezoneDao() {
        return tCustTimezoneDao;
    }

    public void settCustTimezoneDao(TCustTimezoneDao tCustTimezoneDao) {
        this.tCustTimezoneDao = tCustTimezoneDao;
    }
}
