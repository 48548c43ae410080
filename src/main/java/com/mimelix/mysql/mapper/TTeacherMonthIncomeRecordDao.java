package com.mimelix.mysql.mapper;

public interface TTeacherMonthIncomeRecordDao {
}
