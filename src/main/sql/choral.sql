-- Choral song library (Databases/choral.db). Choral song ids are 2000000 and up.
-- Same songs table as songs.sql.
.read songs_table.sql

insert into songs values
(2000002,'Ave verum corpus','','Sacred','Mozart, Wolfgang Amadeus','Latin','D','Major','4/4','SATB','2025-03-14',0,0,'AVE VERUM CORPUS','','AVE VERUM CORPUS','','MOZART, WOLFGANG AMADEUS','Sacred',0),
(2000011,'Hallelujah','Messiah','Sacred','Handel, George Frideric','English','D','Major','4/4','SATB','2026-11-28',44,0,'HALLELUJAH','MESSIAH','HALLELUJAH','MESSIAH','HANDEL, GEORGE FRIDERIC','Sacred',0),
(2000030,'The Turtle Dove','','Folk','Traditional','English','F','Major','3/4','TTBB','2024-06-01',0,0,'TURTLE DOVE, THE','','THE TURTLE DOVE','','TRADITIONAL','Folk',0),
(2000045,'Die Nachtigall','Sechs Lieder, Op. 59','Art Song','Mendelssohn, Felix','German','G','Major','3/4','SATB','2023-05-22',4,0,'NACHTIGALL, DIE','SECHS LIEDER, OP. 59','DIE NACHTIGALL','SECHS LIEDER, OP. 59','MENDELSSOHN, FELIX','Art Song',0),
(2000057,'Locus iste','','Sacred','Bruckner, Anton','Latin','C','Major','4/4','SATB','2024-09-20',0,0,'LOCUS ISTE','','LOCUS ISTE','','BRUCKNER, ANTON','Sacred',0);
