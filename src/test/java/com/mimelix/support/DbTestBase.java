package com.mimelix.support;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import com.mimelix.MimelixApplication;

/** Base of the tests: the context and the stand-ins; rows a test makes are deleted after it, in order. */
@SpringBootTest(classes = MimelixApplication.class)
public abstract class DbTestBase {

	@Autowired
	protected JdbcTemplate jdbc;

	/**
	 * Statements are kept per test instance and run after the test in the order they were added.
	 */
	protected final List<String> made = new ArrayList<>();

	@BeforeAll
	public static void standIns() {
		StandIns.start();
	}

	protected static String unique() {
		// The first eight characters of a random UUID.
		return UUID.randomUUID().toString().substring(0, 8);
	}

	/** Inserts a row from column/value pairs and returns its generated key. */
	protected int insert(String table, String key, Object... kv) {
		Map<String, Object> row = new LinkedHashMap<>();
		// kv alternates column name and value. An odd length throws.
		for (int i = 0; i < kv.length; i += 2) {
			// A LinkedHashMap keeps column order. For a repeated name, the last value wins.
			row.put((String) kv[i], kv[i + 1]);
		}
		// Only the listed columns are written; all others take the table defaults.
		int id = new SimpleJdbcInsert(jdbc).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
				.usingGeneratedKeyColumns(key).executeAndReturnKey(row).intValue();
		// The delete is queued at once, so rows are removed in the order they were made.
		made(table, key + " = " + id);
		return id;
	}

	/** A statement run after the test, e.g. to delete rows a service made. */
	protected void made(String sql) {
		made.add(sql);
	}

	/** Rows of the table matching the WHERE clause are deleted after the test. */
	protected void made(String table, String where) {
		made("DELETE FROM " + table + " WHERE " + where);
	}

	@AfterEach
	public void deleteMade() {
		// A failing statement stops the remaining ones and fails the test.
		made.forEach(jdbc::update);
	}
}
