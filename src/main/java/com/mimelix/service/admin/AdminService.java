package com.mimelix.service.admin;

public interface AdminService {
}
