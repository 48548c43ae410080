package com.mimelix.mysql.mapper;

import com.mimelix.mysql.domain.TSendEmailRecord;

public interface TSendEmailRecordDao {
	int insertSelective(TSendEmailRecord record);
}
