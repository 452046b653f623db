-- The songs table of songs.db and choral.db (read by both).
create table songs (
 song_id integer primary key,
 title text not null,
 greater_work text not null default '',
 genre text not null default '',
 composer text not null,
 language text not null default '',
 recorded_key text not null,
 major_minor text not null,
 time_signature text not null,
 voice_type text not null default '',
 midi_date text not null,
 display_order integer not null default 0,
 song_cycle integer not null default 0,
 title_sorted text not null,
 greater_work_sorted text not null default '',
 title_noaccents text not null,
 greater_work_noaccents text not null default '',
 composer_noaccents text not null,
 genres text not null default '',
 replaced integer not null default 0
);
