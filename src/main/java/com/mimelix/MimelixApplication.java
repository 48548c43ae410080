/*
 * Starts the Spring Boot application and registers each MyBatis mapper interface in
 * com.mimelix.mysql.mapper as a bean.
 */
package com.mimelix;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.mimelix.mysql.mapper")
public class MimelixApplication {

	public static void main(String[] args) {
		SpringApplication.run(MimelixApplication.class, args);
	}
}
