-- Choral shares (Databases/choral_shares.db; also the starting copy of the shared-by-me file).
-- Columns are read by position (Database.choralShareFromCursor): keep this order. Ships empty.
create table choral_share (
 title text not null,
 uuid text not null,
 song_id integer not null,
 display_order integer default 0,
 blend real,
 tracks text,
 edit_controls_shown integer,
 markers text,
 marked_sections text,
 tempo_slider_value real,
 transposition integer
);
