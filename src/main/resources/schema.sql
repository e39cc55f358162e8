create sequence if not exists hibernate_sequence^;

create table if not exists configuration_data (
	id bigint primary key,
	name text,
	value text
)^;

create table if not exists user_data (
	id bigint primary key,
	email_id text,
	role text,
	active boolean not null
)^;

create table if not exists members_info (
	id bigint primary key,
	membership_id text,
	name text,
	nirc text,
	membership boolean not null,
	membership_type text,
	phone_no text,
	created_on timestamp,
	updated_on timestamp,
	created_by text,
	updated_by text
)^;

create table if not exists member_info_audit_log (
	id serial primary key,
	member_info_id bigint,
	old_row_data text,
	new_row_data text,
	dml_type text,
	dml_timestamp timestamp,
	dml_created_by text,
	trx_timestamp timestamp
)^;
