package com.mimelix.mysql.mapper;

public interface TBannerDao {
}
