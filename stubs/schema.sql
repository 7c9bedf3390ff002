-- Stand-in: the licence server's tables, with the columns the app names. They hold no row.
CREATE TABLE IF NOT EXISTS users (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), pwd VARCHAR(64),
	count INT, permissions VARCHAR(64), owner INT);
CREATE TABLE IF NOT EXISTS wifi (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), pwd VARCHAR(64),
	count INT, permissions VARCHAR(64));
CREATE TABLE IF NOT EXISTS setup (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64), riqi DATETIME,
	newriqi DATETIME, max INT, count INT, usr VARCHAR(64), sdk INT, product VARCHAR(64), permissions VARCHAR(64));
