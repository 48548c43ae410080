package com.mimelix.service.admin;

public interface AdminDistributionUserService {
}
