-- Datos de ejemplo para la pasarela simulada (stand-in) de stubs/mit: un registro de parametros vigente
-- cuya url es el archivo de operaciones del sustituto. Se carga con la llave de mit.properties:
-- psql -v llave=... -f stubs/mit/parametros.sql
INSERT INTO parametros_pagos (status, usuario, password, cc_type, merchant, company, branch, country,
                              data_k, data_i, url, usr_transaction, operation_type, emv_reverso, llave)
VALUES ('1',
        encode(pgp_sym_encrypt('CYB1USR01', :'llave'), 'hex'),
        encode(pgp_sym_encrypt('clave-cyb1', :'llave'), 'hex'),
        'V/MC', '1234567', 'CYB1', '0001', 'MEX',
        'datos-k-cyb1',
        encode(pgp_sym_encrypt('datos-i-cyb1', :'llave'), 'hex'),
        'stubs/mit/operaciones.txt', 'CAJA01', 'VENTA', '1',
        encode(pgp_sym_encrypt('llave-token-emv', :'llave'), 'hex'));
