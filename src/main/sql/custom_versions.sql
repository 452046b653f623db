-- Custom versions (Databases/custom_versions.db). Columns are read by position
-- (Database.customVersionFromCursor): keep this order. Ships empty.
create table custom_version (
 song_id integer not null,
 title text not null,
 tempo real,
 transposition integer,
 key_signature text not null,
 melody_shown integer,
 melody_blend real,
 melody_transposition integer,
 events text,
 display_order integer default 0,
 uuid text not null,
 edit_controls_shown integer,
 markers text,
 sections text
);
