-- User playlists (Databases/playlists.db), used by PlaylistDb. The playlist id is the implicit rowid;
-- file_ids is a comma-joined list of song ids and custom-version uuids. Ships with no playlists.
create table playlist (
 name text not null,
 file_ids text not null default '',
 display_order integer not null default 0
);
