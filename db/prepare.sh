#!/bin/bash
# Starts MariaDB and RabbitMQ if they have stopped, loads db/schema.sql into a fresh
# database jcdp and creates the RabbitMQ vhost JCDP-Chat for guest.
set -e
cd "$(dirname "$0")/.."

mariadb -uroot -e 'select 1' >/dev/null 2>&1 || \
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
rabbitmqctl -q status >/dev/null 2>&1 || rabbitmq-server -detached

for i in $(seq 60); do mariadb -uroot -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
for i in $(seq 90); do rabbitmqctl -q await_startup >/dev/null 2>&1 && break; sleep 1; done

mariadb -uroot -e 'drop database if exists jcdp; create database jcdp character set utf8mb4'
mariadb -uroot jcdp < db/schema.sql

rabbitmqctl -q add_vhost JCDP-Chat 2>/dev/null || true
rabbitmqctl -q set_permissions -p JCDP-Chat guest '.*' '.*' '.*'
