#!/bin/sh
# As root: installs PostgreSQL when it is missing, starts it, creates the role erp,
# the database erp (loaded once) and the tests' database erp_test (loaded afresh).
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/lib/postgresql/15/bin/postgres ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql-15
fi
pg_lsclusters -h | grep -q '^15 *main' || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -q "$@"; }
sql -tc "select 1 from pg_roles where rolname='erp'" | grep -q 1 ||
    sql -c "create role erp login password 'erp'"
load() {
    sql -c "create database $1 owner erp encoding 'UTF8' template template0 locale 'C'"
    PGPASSWORD=erp psql -h localhost -U erp -d "$1" -v ON_ERROR_STOP=1 -q -f src/main/sql/schema.sql
}
sql -tc "select 1 from pg_database where datname='erp'" | grep -q 1 || load erp
sql -c "drop database if exists erp_test"
load erp_test
