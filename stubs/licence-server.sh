#!/usr/bin/env bash
# Stand-in for the licence server: MariaDB on this machine with database vdata, user test and the
# empty tables of stubs/schema.sql. It refuses every login: no row is ever added.
set -e
cd "$(dirname "$0")"
service mariadb start
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS vdata;
CREATE USER IF NOT EXISTS 'test'@'%' IDENTIFIED BY 'YOUR_DB_PASSWORD';
GRANT ALL ON vdata.* TO 'test'@'%';
SQL
mysql -uroot vdata < schema.sql
