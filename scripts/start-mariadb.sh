#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) if missing, starts it on localhost:3306 if it is not
# running, and creates the database `mimelix` and its user. Safe to run again.
set -euo pipefail

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

if ! mysqladmin --protocol=socket ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld 2>/dev/null || true
	(mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
	for _ in $(seq 1 60); do
		mysqladmin --protocol=socket ping >/dev/null 2>&1 && break
		sleep 1
	done
fi

mysql --protocol=socket <<'SQL'
CREATE DATABASE IF NOT EXISTS mimelix DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'mimelix'@'localhost' IDENTIFIED BY 'mimelix';
CREATE USER IF NOT EXISTS 'mimelix'@'127.0.0.1' IDENTIFIED BY 'mimelix';
GRANT ALL PRIVILEGES ON mimelix.* TO 'mimelix'@'localhost';
GRANT ALL PRIVILEGES ON mimelix.* TO 'mimelix'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is up on localhost:3306, database mimelix"
