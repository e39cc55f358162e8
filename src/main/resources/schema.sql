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

create or replace function member_info_audit() returns trigger as $$
begin
	insert into member_info_audit_log (member_info_id, old_row_data, new_row_data, dml_type, dml_timestamp, dml_created_by, trx_timestamp)
	values (coalesce(NEW.id, OLD.id), to_jsonb(OLD)::text, to_jsonb(NEW)::text, TG_OP, statement_timestamp(),
		case when TG_OP = 'DELETE' then OLD.updated_by else NEW.updated_by end, transaction_timestamp());
	return null;
end
$$ language plpgsql^;

create or replace trigger members_info_audit after insert or update or delete on members_info
	for each row execute function member_info_audit()^;
