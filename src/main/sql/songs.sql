-- Solo song library (Databases/songs.db). Solo song ids are below 1000000.
-- Columns are read by position (Database.songFromCursor): keep this order; genres must stay column 18.
-- List fields (language, voice_type, genres) separate items with char(11).
.read songs_table.sql

insert into songs values
(180626,'Der Lindenbaum','Winterreise','Art Song','Schubert, Franz','German','E','Major','3/4','Baritone'||char(11)||'Tenor','2024-02-12',5,1,'LINDENBAUM, DER','WINTERREISE','DER LINDENBAUM','WINTERREISE','SCHUBERT, FRANZ','Art Song',0),
(180762,'Gute Nacht','Winterreise','Art Song','Schubert, Franz','German','D','Minor','2/4','Baritone'||char(11)||'Tenor','2023-10-03',1,1,'GUTE NACHT','WINTERREISE','GUTE NACHT','WINTERREISE','SCHUBERT, FRANZ','Art Song',0),
(185318,'Ständchen','Schwanengesang','Art Song','Schubert, Franz','German','D','Minor','3/4','Tenor'||char(11)||'Baritone','2025-06-21',4,1,'STANDCHEN','SCHWANENGESANG','STANDCHEN','SCHWANENGESANG','SCHUBERT, FRANZ','Art Song',0),
(180890,'Ich grolle nicht','Dichterliebe','Art Song','Schumann, Robert','German','C','Major','4/4','Baritone'||char(11)||'Tenor','2022-11-30',7,1,'ICH GROLLE NICHT','DICHTERLIEBE','ICH GROLLE NICHT','DICHTERLIEBE','SCHUMANN, ROBERT','Art Song',0),
(181023,'Après un rêve','','Art Song','Fauré, Gabriel','French','C','Minor','3/4','Soprano'||char(11)||'Mezzo-Soprano'||char(11)||'Tenor','2025-01-09',0,0,'APRES UN REVE','','APRES UN REVE','','FAURE, GABRIEL','Art Song',0),
(186012,'Beau soir','','Art Song','Debussy, Claude','French','E','Major','3/4','Soprano'||char(11)||'Mezzo-Soprano','2026-12-04',0,0,'BEAU SOIR','','BEAU SOIR','','DEBUSSY, CLAUDE','Art Song',0),
(181403,'Lascia ch''io pianga','Rinaldo','Opera','Handel, George Frideric','Italian','F','Major','3/2','Soprano'||char(11)||'Mezzo-Soprano','2023-04-17',0,0,'LASCIA CH''IO PIANGA','RINALDO','LASCIA CH''IO PIANGA','RINALDO','HANDEL, GEORGE FRIDERIC','Opera',0),
(184200,'Ombra mai fu','Serse','Opera','Handel, George Frideric','Italian','F','Major','3/4','Mezzo-Soprano'||char(11)||'Countertenor'||char(11)||'Baritone','2026-11-24',0,0,'OMBRA MAI FU','SERSE','OMBRA MAI FU','SERSE','HANDEL, GEORGE FRIDERIC','Opera',0),
(181550,'I Know That My Redeemer Liveth','Messiah','Sacred','Handel, George Frideric','English','E','Major','3/4','Soprano','2024-12-01',45,0,'I KNOW THAT MY REDEEMER LIVETH','MESSIAH','I KNOW THAT MY REDEEMER LIVETH','MESSIAH','HANDEL, GEORGE FRIDERIC','Sacred',0),
(181916,'Voi che sapete','Le nozze di Figaro','Opera','Mozart, Wolfgang Amadeus','Italian','B-flat','Major','2/4','Mezzo-Soprano','2025-08-05',12,0,'VOI CHE SAPETE','NOZZE DI FIGARO, LE','VOI CHE SAPETE','LE NOZZE DI FIGARO','MOZART, WOLFGANG AMADEUS','Opera',0),
(182330,'When I Am Laid in Earth','Dido and Aeneas','Opera','Purcell, Henry','English','G','Minor','3/2','Mezzo-Soprano'||char(11)||'Soprano','2022-03-28',0,0,'WHEN I AM LAID IN EARTH','DIDO AND AENEAS','WHEN I AM LAID IN EARTH','DIDO AND AENEAS','PURCELL, HENRY','Opera',0),
(183048,'Caro mio ben','','Art Song','Giordani, Giuseppe','Italian','E-flat','Major','4/4','','2025-11-14',0,0,'CARO MIO BEN','','CARO MIO BEN','','GIORDANI, GIUSEPPE','Art Song',0),
(180100,'Caro mio ben','','Art Song','Giordani, Giuseppe','Italian','E-flat','Major','4/4','','2019-05-02',0,0,'CARO MIO BEN','','CARO MIO BEN','','GIORDANI, GIUSEPPE','Art Song',1),
(185059,'Shenandoah','','Folk','Traditional','English','D','Major','4/4','Baritone'||char(11)||'Bass','2021-09-15',0,0,'SHENANDOAH','','SHENANDOAH','','TRADITIONAL','Folk',0),
(180101,'Panis angelicus','','Sacred','Franck, César','Latin','A','Major','3/4','Tenor'||char(11)||'Soprano','2024-07-19',0,0,'PANIS ANGELICUS','','PANIS ANGELICUS','','FRANCK, CESAR','Sacred'||char(11)||'Art Song',0),
(187004,'Poor Wand''ring One','The Pirates of Penzance','Opera','Sullivan, Arthur','English','A-flat','Major','3/4','Soprano','2026-11-15',9,0,'POOR WAND''RING ONE','PIRATES OF PENZANCE, THE','POOR WAND''RING ONE','THE PIRATES OF PENZANCE','SULLIVAN, ARTHUR','Opera'||char(11)||'Musical Theater',0);
